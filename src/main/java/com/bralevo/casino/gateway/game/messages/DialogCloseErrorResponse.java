/*
 * Wraps a DialogCloseError payload in a response message tagged with the casino dialog close error
 * response id; one constructor takes the data and the other leaves it null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DialogCloseError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DialogCloseErrorResponse extends DataResponseMessage<DialogCloseError> {

    public static final long serialVersionUID = -849762990936069831L;

    static final public int ID = MessagesEnumCasino.CasinoDialogCloseErrorResponse.getId();

    public DialogCloseErrorResponse(DialogCloseError data) {
        super(ID, data);
    }

    public DialogCloseErrorResponse() {
        super(ID, null);
    }

}
