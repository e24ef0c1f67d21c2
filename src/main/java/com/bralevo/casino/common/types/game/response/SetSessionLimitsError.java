/*
 * Error response that stores an integer code through BaseError; the no-argument constructor passes
 * 0.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.system.common.types.api.error.BaseError;

public class SetSessionLimitsError extends BaseError {

    public SetSessionLimitsError() {
        super(0);
    }

    public SetSessionLimitsError(int errorCode) {
        super(errorCode);
    }
}
