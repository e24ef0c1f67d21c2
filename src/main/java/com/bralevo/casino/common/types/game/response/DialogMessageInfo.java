/*
 * Holds a dialog to show in one game window: its dialog id, text and params, each with plain
 * accessors. Its toString lists these fields before the inherited window id summary.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * A dialog the server asks the client to show: its id, text and params (flat key/value list).
 */
public class DialogMessageInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public String dialogId;
    public String message;
    public List<String> params;

    public DialogMessageInfo() {
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getParams() {
        return params;
    }

    /**
     * The caller's list is stored as is, not copied, and stays null until this is called.
     */
    public void setParams(List<String> params) {
        this.params = params;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DialogMessageInfo [dialogId=" + dialogId + ", message=" + message + ", params=" + params + ", " + super.toString() + "]";
    }
}
