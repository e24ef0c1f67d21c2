/*
 * Wraps a DialogMessageInfo payload in a response message tagged with the casino dialog message
 * response id; the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DialogMessageInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DialogMessageResponse extends DataResponseMessage<DialogMessageInfo> {

    public static final long serialVersionUID = -1221393859748673549L;

    static final public int ID = MessagesEnumCasino.CasinoDialogMessageResponse.getId();

    public DialogMessageResponse() {
        super(ID, null);
    }

    public DialogMessageResponse(DialogMessageInfo data) {
        super(ID, data);
    }

}
