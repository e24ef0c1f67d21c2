/*
 * Game request that carries a dialog id and an input string for that dialog, tagged with the
 * casino dialog message request id and exposed through the reality-check dialog request interface.
 * Both values sit in public fields that the interface getters read and the plain setters write.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IUKRealityCheckDialogMessageRequest;

public class DialogMessageRequest extends AbstractGameRequest implements IUKRealityCheckDialogMessageRequest {

    public static final long serialVersionUID = 2036392145846299425L;
    public static final int ID = MessagesEnumCasino.CasinoDialogMessageRequest.getId();
    public String dialogId;
    /**
     * Stored exactly as given, with no checks, and null until set; the same holds for dialogId.
     */
    public String input;

    public DialogMessageRequest() {
        super(ID);
    }

    @Override
    public String getDialogId() {
        return dialogId;
    }

    @Override
    public String getInput() {
        return input;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setInput(String input) {
        this.input = input;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "UKRealityCheckDialogMessageRequest [dialogId=" + dialogId + ", input=" + input + ", " + super.toString()
                + "]";
    }
}
