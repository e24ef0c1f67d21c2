/*
 * Response message carrying a SetIpAddressInfo payload under the set-IP-address response ID; it
 * can be built empty or with data.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.SetIpAddressInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SetIpAddressResponse extends DataResponseMessage<SetIpAddressInfo> {
    public static final long serialVersionUID = -7901862952560497484L;
    public static final int ID = MessagesEnumCasino.CasinoSetIpAddressResponse.getId();

    public SetIpAddressResponse() {
        // Passes null as the payload, so an instance made this way carries no SetIpAddressInfo.
        super(ID, null);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Returns fixed text; the payload is not printed.
        return "SetIpAddressResponse{}";
    }

    public SetIpAddressResponse(SetIpAddressInfo data) {
        super(ID, data);
    }
}
