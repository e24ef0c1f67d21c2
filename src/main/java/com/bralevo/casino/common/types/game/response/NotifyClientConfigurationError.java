/*
 * Error response that wraps an integer code in BaseError; building it with no arguments gives code
 * 0.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.system.common.types.api.error.BaseError;

public class NotifyClientConfigurationError extends BaseError {

    public NotifyClientConfigurationError(int errorCode) {
        super(errorCode);
    }

    public NotifyClientConfigurationError() {
        super(0);
    }
}
