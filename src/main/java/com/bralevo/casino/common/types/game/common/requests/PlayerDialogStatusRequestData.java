/*
 * Reports back on the dialog named by dialogId: whether its message was shown, plus lists of
 * failure reasons, cashier pages and game codes flagged as unsupported. _type holds a fixed type
 * string for each instance. All state lives in public fields; the getters and setters just read or
 * replace them, and toString joins them for logging.
 */
package com.bralevo.casino.common.types.game.common.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class PlayerDialogStatusRequestData implements IData {

    /**
     * Final with an inline value, so it cannot be reassigned and set_type has no effect on it.
     */
    public final String _type = "com.pt.casino.platform.playermessage.PlayerDialogStatusNotification";

    public String dialogId;

    /**
     * A boxed Boolean has three states: true, false, or null when never set.
     */
    public Boolean messageShown;

    public List<String> failureReasons;

    public List<String> unsupportedCashierPages;

    public List<String> unsupportedGameCodes;

    public String getDialogId() {
        return dialogId;
    }

    public Boolean getMessageShown() {
        return messageShown;
    }

    public List<String> getFailureReasons() {
        return failureReasons;
    }

    public List<String> getUnsupportedCashierPages() {
        return unsupportedCashierPages;
    }

    public List<String> getUnsupportedGameCodes() {
        return unsupportedGameCodes;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setMessageShown(Boolean messageShown) {
        this.messageShown = messageShown;
    }

    /**
     * Setters store the list as passed, not a copy, so caller and object share it; a null list
     * stays null and prints as null.
     */
    public void setFailureReasons(List<String> failureReasons) {
        this.failureReasons = failureReasons;
    }

    public void setUnsupportedCashierPages(List<String> unsupportedCashierPages) {
        this.unsupportedCashierPages = unsupportedCashierPages;
    }

    public void setUnsupportedGameCodes(List<String> unsupportedGameCodes) {
        this.unsupportedGameCodes = unsupportedGameCodes;
    }

    public String get_type() {
        return _type;
    }

    public void set_type(String _type) {

    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Lists print through their own toString, e.g. failureReasons=[A, B]; the _type field is
        // not part of the text.
        return "PlayerDialogStatusRequestData{" +
                "dialogId=" + dialogId +
                ", messageShown=" + messageShown +
                ", failureReasons=" + failureReasons +
                ", unsupportedCashierPages=" + unsupportedCashierPages +
                ", unsupportedGameCodes=" + unsupportedGameCodes +
                '}';
    }
}
