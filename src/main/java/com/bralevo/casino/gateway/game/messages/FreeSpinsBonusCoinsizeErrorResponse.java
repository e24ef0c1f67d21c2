/*
 * Wraps a FreeSpinsBonusCoinsizeError payload in a response message tagged with the casino free
 * spins bonus coin size error response id; the no-argument constructor leaves the payload null,
 * and the other stores the given error.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.FreeSpinsBonusCoinsizeError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class FreeSpinsBonusCoinsizeErrorResponse extends DataResponseMessage<FreeSpinsBonusCoinsizeError> {

    public static final long serialVersionUID = -724201497463674000L;

    static final public int ID = MessagesEnumCasino.CasinoFreeSpinsBonusCoinsizeErrorResponse.getId();

    public FreeSpinsBonusCoinsizeErrorResponse() {
        super(ID, null);
    }

    public FreeSpinsBonusCoinsizeErrorResponse(FreeSpinsBonusCoinsizeError data) {
        super(ID, data);
    }
}
