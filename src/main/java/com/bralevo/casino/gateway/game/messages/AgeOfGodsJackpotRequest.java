/*
 * Asks for jackpot information, tagged with the CasinoAgeOfGodsJackpotRequest ID and carrying no
 * data beyond the inherited window ID.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IAgeOfGodsJackpotRequest;

/**
 * Request for AOG jackpots information
 */
public class AgeOfGodsJackpotRequest extends AbstractGameRequest implements IAgeOfGodsJackpotRequest {

    public static final long serialVersionUID = -1562630104217571409L;

    public static final int ID = MessagesEnumCasino.CasinoAgeOfGodsJackpotRequest.getId();

    public AgeOfGodsJackpotRequest() {
        super(ID);
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Wraps the parent text, since this class adds no fields to print.
        return "AgeOfGodsJackpotRequest [" + super.toString() + "]";
    }

}
