/*
 * Wraps a RouletteAddCoinError payload in a response message tagged with the add-coin error ID, so
 * that a failed coin placement can be reported.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteAddCoinError;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Error response to a coin adding request.
 */

public class RouletteAddCoinErrorResponse extends DataResponseMessage<RouletteAddCoinError> {
    public static final long serialVersionUID = -561468423387923445L;
    /**
     * Looked up once when the class initializes. Both constructors pass it to the base, so every
     * instance carries it.
     */
    public static final int ID = MessagesEnumCasino.CasinoRouletteAddCoinErrorResponse.getId();

    public RouletteAddCoinErrorResponse() {
        super(ID, null);
    }

    public RouletteAddCoinErrorResponse(RouletteAddCoinError payload) {
        super(ID, payload);
    }
}
