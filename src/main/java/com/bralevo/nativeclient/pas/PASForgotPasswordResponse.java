package com.bralevo.nativeclient.pas;

/**
 * The PAS answer to a forgot-password (reset) request: success, its error code and the message for the player.
 */
public class PASForgotPasswordResponse {

    private final boolean success;
    private final int errorCode;
    private final String message;

    public PASForgotPasswordResponse(final boolean success, final int errorCode, final String message) {
        this.success = success;
        this.errorCode = errorCode;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PASForgotPasswordResponse{success=" + success + ", errorCode=" + errorCode + ", message=" + message + "}";
    }
}
