/*
 * Four nullable string fields with getter and setter pairs, each setter storing exactly the value
 * given; MpcgLoginError adds a numeric code on top of them.
 */
package com.bralevo.casino.common.types.game.common.mathless.error;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

/**
 * Backend error response in mpcg format
 */
public class ErrResponse implements IInfo {

    /**
     * Values are kept verbatim; nothing here checks them against a fixed set of actions or display
     * types.
     */
    public String action;
    public String customMessage;
    public String displayType;
    /**
     * messageId is a String, so non-numeric ids are kept as received.
     */
    public String messageId;

    public String getAction() {
        return action;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setAction(final String action) {
        this.action = action;
    }

    public void setCustomMessage(final String customMessage) {
        this.customMessage = customMessage;
    }

    public void setDisplayType(final String displayType) {
        this.displayType = displayType;
    }

    public void setMessageId(final String messageId) {
        this.messageId = messageId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Wraps each value in single quotes; an unset field prints as 'null'.
        return "ErrResponse{" +
                "action='" + action + '\'' +
                ", " +
                ", customMessage='" + customMessage + '\'' +
                ", " +
                ", displayType='" + displayType + '\'' +
                ", " +
                ", messageId='" + messageId + '\'' +
                '}';
    }
}
