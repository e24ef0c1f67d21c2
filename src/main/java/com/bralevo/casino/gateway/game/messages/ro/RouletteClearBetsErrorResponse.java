/*
 * Error reply for clearing bets, wrapping a RouletteClearBetsError under the roulette clear-bets
 * error ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteClearBetsError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error response to a 'Reset bet' command.
 */
public class RouletteClearBetsErrorResponse extends DataResponseMessage<RouletteClearBetsError> {
    /**
     * Fixed at class initialization from the enum, so every instance built by either constructor
     * carries this same ID.
     */
    public static final int ID = MessagesEnumCasino.CasinoRouletteClearBetsErrorResponse.getId();

    public RouletteClearBetsErrorResponse() {
        super(ID, null);
    }

    public RouletteClearBetsErrorResponse(RouletteClearBetsError payload) {
        super(ID, payload);
    }

}
