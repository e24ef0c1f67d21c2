/*
 * Rebet request asking to place the previous round's bets again. It implements
 * IRouletteRebetRequest, adds no fields to AbstractGameRequest, and takes its ID from the
 * CasinoRouletteRebet enum entry.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.requests.IRouletteRebetRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * Request to place the bets of the last game round again.
 */
public class RouletteRebetRequest extends AbstractGameRequest implements IRouletteRebetRequest {
    public static final long serialVersionUID = -8060413563000219222L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteRebet.getId();

    public RouletteRebetRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Returns the class label followed by the base description in square brackets, the same
        // format as the other bracketed requests.
        return "RouletteRebetRequest [" + super.toString() + "]";
    }

}
