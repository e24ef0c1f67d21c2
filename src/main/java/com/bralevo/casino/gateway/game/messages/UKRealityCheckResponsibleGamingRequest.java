/*
 * Game request carrying two strings, dialogId and input, for a UK reality-check interaction; both
 * are public fields with getters marked @Override and plain setters. Either may be null, and
 * toString prints null in that case, followed by the base request text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IUKRealityCheckResponsibleGamingRequest;

public class UKRealityCheckResponsibleGamingRequest extends AbstractGameRequest implements IUKRealityCheckResponsibleGamingRequest {
    public static final long serialVersionUID = 2036392145846299425L;
    public static final int ID = MessagesEnumCasino.CasinoUKRealityCheckResponsibleGamingRequest.getId();

    /**
     * No format is checked here; both strings are stored exactly as set.
     */
    public String dialogId;
    public String input;

    public UKRealityCheckResponsibleGamingRequest() {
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
    
    @Override
    @GwtIncompatible
    public String toString() {
        return "UKRealityCheckResponsibleGamingRequest [dialogId=" + dialogId + ", input=" + input + ", " + super.toString() + "]";
    }
}
