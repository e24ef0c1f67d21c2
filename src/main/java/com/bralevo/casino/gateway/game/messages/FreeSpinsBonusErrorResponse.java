/*
 * Wraps a FreeSpinsBonusError payload in a response message tagged with the casino free spins
 * bonus error response id; the no-argument constructor builds it with a null payload, the other
 * with the given error.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.FreeSpinsBonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class FreeSpinsBonusErrorResponse extends DataResponseMessage<FreeSpinsBonusError> {

    public static final long serialVersionUID = -734207494463674000L;

    static final public int ID = MessagesEnumCasino.CasinoFreeSpinsBonusErrorResponse.getId();

    public FreeSpinsBonusErrorResponse() {
        super(ID, null);
    }

    public FreeSpinsBonusErrorResponse(FreeSpinsBonusError data) {
        super(ID, data);
    }
}
