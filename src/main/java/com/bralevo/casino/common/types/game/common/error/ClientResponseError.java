/*
 * A BaseError under its own class name for a failed client response: it only forwards the code and
 * adds no fields.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a client response.
 */
public class ClientResponseError extends BaseError {

    private static final long serialVersionUID = 1L;

    public ClientResponseError(int code) {
        super(code);
    }

    /**
     * Uses 0 as the error code.
     */
    public ClientResponseError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Puts the class name in front so its text is told apart from other BaseError types.
        return "ClientResponseError [" + super.toString() + "]";
    }
}
