/*
 * Wraps a FreeSpinsBonusCoinsizeInfo payload in a response message tagged with the casino free
 * spins bonus coin size response id; the no-argument constructor builds it with a null payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.FreeSpinsBonusCoinsizeInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class FreeSpinsBonusCoinsizeResponse extends DataResponseMessage<FreeSpinsBonusCoinsizeInfo> {

    public static final long serialVersionUID = -1321393859748673540L;
    static final public int ID = MessagesEnumCasino.CasinoFreeSpinsBonusCoinsizeResponse.getId();

    public FreeSpinsBonusCoinsizeResponse() {
        super(ID, null);
    }

    public FreeSpinsBonusCoinsizeResponse(FreeSpinsBonusCoinsizeInfo data) {
        super(ID, data);
    }
}
