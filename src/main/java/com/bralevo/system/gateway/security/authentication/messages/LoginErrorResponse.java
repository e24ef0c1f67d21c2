/*
 * Response message holding one SystemError under the SystemLoginErrorResponse id. The public
 * field, its getter and its setter all reach the same value.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.common.types.api.SystemError;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * Answer to a failed system login: the error code and its text.
 */
public class LoginErrorResponse extends ResponseMessage {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.SystemLoginErrorResponse.getId();

    public SystemError error;

    /**
     * The no-argument form leaves error null, and toString then prints error=null.
     */
    public LoginErrorResponse() {
        super(ID);
    }

    public LoginErrorResponse(SystemError error) {
        super(ID);
        this.error = error;
    }

    public SystemError getError() {
        return error;
    }

    public void setError(SystemError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "LoginErrorResponse [error=" + error + ", " + super.toString() + "]";
    }
}
