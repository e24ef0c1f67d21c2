/*
 * Holds an error code and message in public fields that the IError getters and setters read and
 * write directly, so both paths see the same values. toString reports both.
 */
package com.bralevo.core.common.types.api;

/**
 * The gateway's error payload for a message it could not handle.
 */
public class SystemError implements IError {

    private static final long serialVersionUID = 1L;

    public int errorCode;

    public String message;

    public SystemError() {
    }

    /**
     * The no-argument constructor leaves errorCode at 0 and message null, while this one fills
     * both.
     */
    public SystemError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SystemError [errorCode=" + errorCode + ", message=" + message + "]";
    }
}
