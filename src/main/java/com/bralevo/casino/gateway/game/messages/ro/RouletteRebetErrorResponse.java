/*
 * Error reply to a rebet request, wrapping a RouletteRebetError under the rebet error response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteRebetError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error response to a rebet request.
 */
public class RouletteRebetErrorResponse extends DataResponseMessage<RouletteRebetError> {
    public static final int ID = MessagesEnumCasino.CasinoRouletteRebetErrorResponse.getId();

    public RouletteRebetErrorResponse() {
        // Builds the reply with the fixed ID and a null payload.
        super(ID, null);
    }

    public RouletteRebetErrorResponse(RouletteRebetError payload) {
        super(ID, payload);
    }
}
