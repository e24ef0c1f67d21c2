/*
 * Holds one message shown to the player at login as three plain strings, open to change through
 * the public fields or through setters that store any value unchecked, null included.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * A message waiting for the player at login: its template id, text and type.
 */
public class WaitingLoginData implements IData {

    private static final long serialVersionUID = 1L;

    public String templateId;
    public String message;
    public String type;

    public WaitingLoginData() {
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Joins all three fields by plain concatenation, so a null field prints as the word null.
        return "WaitingLoginData [templateId=" + templateId + ", message=" + message + ", type=" + type + "]";
    }
}
