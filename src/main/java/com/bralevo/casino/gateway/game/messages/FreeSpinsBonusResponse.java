/*
 * Wraps a FreeSpinsBonusInfo payload in a response message tagged with the casino free spins bonus
 * response id; the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.FreeSpinsBonusInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class FreeSpinsBonusResponse extends DataResponseMessage<FreeSpinsBonusInfo> {

    public static final long serialVersionUID = 132727853689367330L;

    static final public int ID = MessagesEnumCasino.CasinoFreeSpinsBonusResponse.getId();

    public FreeSpinsBonusResponse() {
        super(ID, null);
    }

    public FreeSpinsBonusResponse(FreeSpinsBonusInfo data) {
        super(ID, data);
    }

}
