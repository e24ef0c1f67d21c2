package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * A UK reality check dialog: its id, text and the actions the player may choose.
 */
public class UKRealityCheckResponsibleGamingInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public String dialogId;
    public String message;
    public List<String> actions;
    /** When to show the dialog: empty or "immediately" for now, else once the game is idle. */
    public String showDialogAt;

    public UKRealityCheckResponsibleGamingInfo() {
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

    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    public String getShowDialogAt() {
        return showDialogAt;
    }

    public void setShowDialogAt(String showDialogAt) {
        this.showDialogAt = showDialogAt;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "UKRealityCheckResponsibleGamingInfo [dialogId=" + dialogId + ", message=" + message + ", actions=" + actions + ", " + super.toString() + "]";
    }
}
