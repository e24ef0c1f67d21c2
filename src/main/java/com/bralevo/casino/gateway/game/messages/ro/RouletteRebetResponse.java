/*
 * Confirms that repeated bets were placed by carrying a RouletteRebetInfo payload under the rebet
 * response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteRebetInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Confirms a successfully placed repeat bet.
 */
public class RouletteRebetResponse extends DataResponseMessage<RouletteRebetInfo> {
    public static final int ID = MessagesEnumCasino.CasinoRouletteRebetResponse.getId();

    public RouletteRebetResponse() {
        super(ID, null);
    }

    public RouletteRebetResponse(RouletteRebetInfo payload) {
        // Attaches the given info together with the fixed ID in one step.
        super(ID, payload);
    }
}
