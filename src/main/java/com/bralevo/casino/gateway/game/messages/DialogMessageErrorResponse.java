/*
 * Wraps a DialogMessageError payload in a response message whose id comes from the enum's dialog
 * message error response constant; the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DialogMessageError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DialogMessageErrorResponse extends DataResponseMessage<DialogMessageError> {

    public static final long serialVersionUID = -849762990936069831L;

    static final public int ID = MessagesEnumCasino.CasinoDialogMessageErorResponse.getId();

    public DialogMessageErrorResponse(DialogMessageError data) {
        super(ID, data);
    }

    public DialogMessageErrorResponse() {
        super(ID, null);
    }

}
