/*
 * Wraps a DialogCloseInfo payload in a response message tagged with the casino dialog close
 * response id; the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DialogCloseInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DialogCloseResponse extends DataResponseMessage<DialogCloseInfo> {

    public static final long serialVersionUID = -1221393859748673549L;
    static final public int ID = MessagesEnumCasino.CasinoDialogCloseResponse.getId();

    public DialogCloseResponse() {
        super(ID, null);
    }

    public DialogCloseResponse(DialogCloseInfo data) {
        super(ID, data);
    }

}
