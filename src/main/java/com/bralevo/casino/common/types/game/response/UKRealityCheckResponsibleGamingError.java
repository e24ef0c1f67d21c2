package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import java.util.List;

/**
 * Error answer of a UK reality check choice: the reality check dialog to show again, with its
text and the actions the player may choose.
 */
public class UKRealityCheckResponsibleGamingError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public String dialogId;

    public List<String> actions;

    public UKRealityCheckResponsibleGamingError(int code) {
        super(code);
    }

    /**
     * Uses 0 as the error code.
     */
    public UKRealityCheckResponsibleGamingError() {
        this(0);
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public List<String> getActions() {
        return actions;
    }

    public void setActions(List<String> actions) {
        this.actions = actions;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "UKRealityCheckResponsibleGamingError [dialogId=" + dialogId + ", actions=" + actions + ", " + super.toString() + "]";
    }
}
