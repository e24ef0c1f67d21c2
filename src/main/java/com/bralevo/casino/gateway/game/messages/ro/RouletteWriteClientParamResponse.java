/*
 * Reply to writing client parameters, carrying a RouletteWriteClientParamInfo payload under the
 * write-client-param response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteWriteClientParamInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response to writing client parameters.
 */
public class RouletteWriteClientParamResponse extends DataResponseMessage<RouletteWriteClientParamInfo> {
    /**
     * Stream version for Java serialization. Changing it breaks reading instances serialized
     * before.
     */
    public static final long serialVersionUID = -7376558460053675501L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteWriteClientParamResponse.getId();

    public RouletteWriteClientParamResponse() {
        // Leaves the payload null while still setting the fixed ID.
        super(ID, null);
    }

    public RouletteWriteClientParamResponse(RouletteWriteClientParamInfo payload) {
        super(ID, payload);
    }
}
