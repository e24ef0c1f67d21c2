/*
 * Error response wrapping a SetSessionLimitsError payload under the ID taken from
 * MessagesEnumCasino; the no-argument constructor leaves the payload null, the other stores the
 * given error.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.SetSessionLimitsError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class SetSessionLimitsErrorResponse extends DataResponseMessage<SetSessionLimitsError> {
    public static final long serialVersionUID = -2503801713273585515L;
    /**
     * Resolved once, when the class is initialized.
     */
    public static final int ID = MessagesEnumCasino.CasinoSetSessionLimitsErrorResponse.getId();

    public SetSessionLimitsErrorResponse() {
        super(ID, null);
    }

    public SetSessionLimitsErrorResponse(SetSessionLimitsError data) {
        super(ID, data);
    }
}
