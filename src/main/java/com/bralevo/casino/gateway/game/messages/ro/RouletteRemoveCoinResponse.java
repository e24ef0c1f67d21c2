/*
 * Confirms a coin removal by carrying a RouletteRemoveCoinInfo payload under the remove-coin
 * response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteRemoveCoinInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Confirms the removal of a placed bet.
 */
public class RouletteRemoveCoinResponse extends DataResponseMessage<RouletteRemoveCoinInfo> {
    /**
     * Looked up once from the enum. Both constructors pass it to the base, so every instance
     * shares it.
     */
    public static final int ID = MessagesEnumCasino.CasinoRouletteRemoveCoinResponse.getId();

    public RouletteRemoveCoinResponse() {
        super(ID, null);
    }

    public RouletteRemoveCoinResponse(RouletteRemoveCoinInfo payload) {
        super(ID, payload);
    }
}
