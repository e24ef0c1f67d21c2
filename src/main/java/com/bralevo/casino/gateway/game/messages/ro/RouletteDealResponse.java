/*
 * Carries the outcome of a deal as a RouletteResultInfo payload, using the deal response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteResultInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response carrying the result of a deal.
 */

public class RouletteDealResponse extends DataResponseMessage<RouletteResultInfo> {
    public static final long serialVersionUID = 5625685343178344131L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteDealResponse.getId();

    public RouletteDealResponse() {
        super(ID, null);
    }

    /**
     * Passing the result here builds a complete reply in one step. The no-arg constructor above
     * leaves the payload null.
     */
    public RouletteDealResponse(RouletteResultInfo payload) {
        super(ID, payload);
    }
}
