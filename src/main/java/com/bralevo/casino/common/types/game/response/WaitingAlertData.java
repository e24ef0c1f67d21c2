/*
 * Describes one alert waiting for the player as a serializable IData value with an id, text and
 * display type. Unlike the window payloads it holds no window id, so its toString shows only these
 * three fields.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * An alert waiting for the player: its id, text and how it is displayed.
 */
public class WaitingAlertData implements IData {

    /**
     * Explicit, so Java serialization does not derive one from the class shape; changing it makes
     * older serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    public String messageId;
    public String message;
    public String displayType;

    public WaitingAlertData() {
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "WaitingAlertData [messageId=" + messageId + ", message=" + message + ", displayType=" + displayType + "]";
    }
}
