/*
 * Error payload carrying a numeric code, a technical message and a message meant for the player.
 * The IError accessors getMessage and setMessage read and write the same errorMessage field as
 * getErrorMessage and setErrorMessage, so both names reach one value.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IError;

/**
 * Base of the UMS error payloads: the error code, the technical message and the message meant for
 * the player.
 */
public class OGPBaseUmsError implements IError {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when the empty constructor is used and no setter is called.
     */
    public int errorCode;

    public String errorMessage;

    public String defaultUserMessage;

    public OGPBaseUmsError() {
    }

    public OGPBaseUmsError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Delegates to the two-argument constructor, then adds the player message.
     */
    public OGPBaseUmsError(int errorCode, String errorMessage, String defaultUserMessage) {
        this(errorCode, errorMessage);
        this.defaultUserMessage = defaultUserMessage;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Alias of getErrorMessage that meets the IError contract.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }

    /**
     * Writes errorMessage, so it replaces what the constructors or setErrorMessage stored.
     */
    @Override
    public void setMessage(String message) {
        this.errorMessage = message;
    }

    public String getDefaultUserMessage() {
        return defaultUserMessage;
    }

    public void setDefaultUserMessage(String defaultUserMessage) {
        this.defaultUserMessage = defaultUserMessage;
    }

    @Override
    public String toString() {
        // Prints all three fields, showing unset ones as the word null.
        return "OGPBaseUmsError [errorCode=" + errorCode + ", errorMessage=" + errorMessage
                + ", defaultUserMessage=" + defaultUserMessage + "]";
    }
}
