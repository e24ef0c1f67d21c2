/*
 * Holds one login outcome: success flag, error code, password policy, message and optional
 * terms-and-conditions data.
 */
package com.bralevo.nativeclient.pas;

public class PASLoginResponse {

    private final boolean success;
    private final int errorCode;
    private final int passwordPolicy;
    private final String message;
    /**
     * Not final, unlike the other fields; null means the session counts as validated by terms and
     * conditions.
     */
    private SessionValidationByTCVersionData data;

    public PASLoginResponse(final boolean success, final int errorCode, final int passwordPolicy, final String message, final SessionValidationByTCVersionData data) {
        this.success = success;
        this.errorCode = errorCode;
        this.passwordPolicy = passwordPolicy;
        this.message = message;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getPasswordPolicy() {
        return passwordPolicy;
    }

    public SessionValidationByTCVersionData getData() {
        return data;
    }

    public boolean isValidatedByTermsAndCondition(){
        // True only when the response carried no terms data; any non-null data, even with empty
        // fields, gives false.
        return data == null;
    }
}
