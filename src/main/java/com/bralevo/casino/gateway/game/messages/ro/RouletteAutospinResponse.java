/*
 * Reply to an autospin request that carries a RouletteAutospinInfo payload under the autospin
 * response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteAutospinInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response to an autospin request.
 */
public class RouletteAutospinResponse extends DataResponseMessage<RouletteAutospinInfo> {
    /**
     * Stream version for Java serialization. Changing it makes instances serialized under the old
     * value unreadable.
     */
    public static final long serialVersionUID = -5022604419254252886L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteAutospinResponse.getId();

    public RouletteAutospinResponse() {
        super(ID, null);
    }

    public RouletteAutospinResponse(RouletteAutospinInfo payload) {
        super(ID, payload);
    }
}
