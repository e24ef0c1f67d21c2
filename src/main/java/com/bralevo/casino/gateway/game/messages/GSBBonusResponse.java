/*
 * Wraps a GSBBonusInfo payload in a response message tagged with the casino GSB bonus response id;
 * the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GSBBonusInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GSBBonusResponse extends DataResponseMessage<GSBBonusInfo> {

    public static final long serialVersionUID = 122727853689367389L;

    static final public int ID = MessagesEnumCasino.CasinoGSBBonusResponse.getId();

    public GSBBonusResponse() {
        super(ID, null);
    }

    public GSBBonusResponse(GSBBonusInfo data) {
        super(ID, data);
    }
}
