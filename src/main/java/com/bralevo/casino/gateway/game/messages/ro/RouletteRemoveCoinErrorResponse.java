/*
 * Error reply to removing a coin, wrapping a RouletteRemoveCoinError under the remove-coin error
 * response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteRemoveCoinError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Bet removal error handling message.
 */
public class RouletteRemoveCoinErrorResponse extends DataResponseMessage<RouletteRemoveCoinError> {
    /**
     * Stream version for Java serialization. Changing it makes previously serialized instances
     * unreadable.
     */
    public static final long serialVersionUID = -4253935745062459346L;
    /**
     * Resolved once at class initialization and shared by all instances.
     */
    public static final int ID = MessagesEnumCasino.CasinoRouletteRemoveCoinErrorResponse.getId();

    public RouletteRemoveCoinErrorResponse() {
        super(ID, null);
    }

    public RouletteRemoveCoinErrorResponse(RouletteRemoveCoinError payload) {
        super(ID, payload);
    }
}
