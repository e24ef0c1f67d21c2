/*
 * Success reply to an add-coin request, holding a RouletteAddCoinInfo payload under the add-coin
 * response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteAddCoinInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Confirms a successfully placed bet.
 */
public class RouletteAddCoinResponse extends DataResponseMessage<RouletteAddCoinInfo> {
    public static final int ID = MessagesEnumCasino.CasinoRouletteAddCoinResponse.getId();

    public RouletteAddCoinResponse() {
        // This form leaves the payload null. The payload constructor below sets it at creation.
        super(ID, null);
    }

    public RouletteAddCoinResponse(RouletteAddCoinInfo payload) {
        super(ID, payload);
    }
}
