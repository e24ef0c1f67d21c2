/*
 * Error response type that either starts empty or passes an integer error code and a message to
 * the superclass constructor. Its toString wraps the inherited text in its own class name.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class ChangePlayerAccountStatusError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;

    /**
     * The no-argument constructor leaves the error code and message to the superclass defaults.
     */
    public ChangePlayerAccountStatusError() {
    }

    @Override
    public String toString() {
        return "ChangePlayerAccountStatusError [" + super.toString() + "]";
    }

    public ChangePlayerAccountStatusError(int errorCode, String message) {
        super(errorCode, message);
    }
}
