package com.bralevo.nativeclient.pas;

/**
 * The PAS answer to a password change: success, its error code and the message for the player.
 */
public class PASChangePasswordResponse {

    private final boolean success;
    private final int errorCode;
    private final String message;

    public PASChangePasswordResponse(final boolean success, final int errorCode, final String message) {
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
        return "PASChangePasswordResponse{success=" + success + ", errorCode=" + errorCode + ", message=" + message + "}";
    }
}
