/*
 * Confirms a clear-bets command by carrying a RouletteClearBetsInfo payload under the roulette
 * clear-bets response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteClearBetsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Confirmation of `Reset bet` command.
 */
public class RouletteClearBetsResponse extends DataResponseMessage<RouletteClearBetsInfo> {
    public static final int ID = MessagesEnumCasino.CasinoRouletteClearBetsResponse.getId();

    public RouletteClearBetsResponse() {
        super(ID, null);
    }

    public RouletteClearBetsResponse(RouletteClearBetsInfo payload) {
        // Stores the given payload with the fixed ID. A null argument gives the same result as the
        // no-arg constructor.
        super(ID, payload);
    }
}
