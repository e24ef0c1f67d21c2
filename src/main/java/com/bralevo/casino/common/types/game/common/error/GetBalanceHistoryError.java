/*
 * A BaseError subtype for a failed balance history request: it forwards the given code, defaults
 * to 0 and keeps no fields of its own.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a balance history request.
 */
public class GetBalanceHistoryError extends BaseError {

    private static final long serialVersionUID = 1L;

    public GetBalanceHistoryError(int code) {
        super(code);
    }

    /**
     * Uses 0 as the error code.
     */
    public GetBalanceHistoryError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Wraps BaseError's text in this class name so it is told apart from the other error
        // types.
        return "GetBalanceHistoryError [" + super.toString() + "]";
    }
}
