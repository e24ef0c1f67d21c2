package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

/**
 * A dialog waiting for the player: its id, type and extra params (index 1 the text; a key 2 at
 * index 2 with a value 1 at index 3 marks a dialog with games).
 */
public class WaitingDialogData implements IData {

    private static final long serialVersionUID = 1L;

    public String dialogId;
    public String dialogType;
    public List<Object> extraParams;

    public WaitingDialogData() {
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getDialogType() {
        return dialogType;
    }

    public void setDialogType(String dialogType) {
        this.dialogType = dialogType;
    }

    public List<Object> getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(List<Object> extraParams) {
        this.extraParams = extraParams;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "WaitingDialogData [dialogId=" + dialogId + ", dialogType=" + dialogType + ", extraParams=" + extraParams + "]";
    }
}
