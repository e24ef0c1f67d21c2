/*
 * Error reply to a deal request. Its payload type is RouletteResultError, the error counterpart of
 * the RouletteResultInfo that the deal response uses.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteResultError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error response to a deal request.
 */

public class RouletteDealErrorResponse extends DataResponseMessage<RouletteResultError> {
    /**
     * Stream version for Java serialization. Changing it breaks reading instances serialized
     * before.
     */
    public static final long serialVersionUID = 5625685343178344131L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteDealErrorResponse.getId();

    public RouletteDealErrorResponse() {
        super(ID, null);
    }

    public RouletteDealErrorResponse(RouletteResultError payload) {
        super(ID, payload);
    }
}
