/*
 * Reply carrying client parameters that were read, as a RouletteReadClientParamInfo payload under
 * the read-client-param response ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteReadClientParamInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Response carrying the read client parameters.
 */
public class RouletteReadClientParamResponse extends DataResponseMessage<RouletteReadClientParamInfo> {
    public static final long serialVersionUID = -4390088610804344848L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteReadClientParamResponse.getId();

    public RouletteReadClientParamResponse() {
        // Leaves the payload null while still setting the ID. Use the other constructor to attach
        // the read parameters at creation.
        super(ID, null);
    }

    public RouletteReadClientParamResponse(RouletteReadClientParamInfo payload) {
        super(ID, payload);
    }
}
