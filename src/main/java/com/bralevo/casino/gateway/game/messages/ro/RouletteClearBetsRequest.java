/*
 * Clear-bets command that adds no fields to AbstractGameRequest. It also implements
 * IRouletteClearBetsRequest, and its ID comes from the CasinoTableGameClearBetsRequest enum entry.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.requests.IRouletteClearBetsRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * 'Reset bet' command.
 */
public class RouletteClearBetsRequest extends AbstractGameRequest implements IRouletteClearBetsRequest {
    public static final long serialVersionUID = -9078233296132783651L;
    public static final int ID = MessagesEnumCasino.CasinoTableGameClearBetsRequest.getId();

    public RouletteClearBetsRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The text form is the class label followed by the base description in square brackets.
        return "RouletteClearBetsRequest [" + super.toString() + "]";
    }

}
