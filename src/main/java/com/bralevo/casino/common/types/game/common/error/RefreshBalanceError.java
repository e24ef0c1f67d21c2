/*
 * Holds the code of a failed balance refresh. The no-argument constructor delegates to the int one
 * with 0, so every instance reaches BaseError with a code.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a refresh balance request.
 */
public class RefreshBalanceError extends BaseError {

    private static final long serialVersionUID = 1L;

    public RefreshBalanceError(int code) {
        super(code);
    }

    public RefreshBalanceError() {
        this(0);
    }

    /**
     * Left out of the GWT build; labels the base error's text with the class name.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "RefreshBalanceError [" + super.toString() + "]";
    }
}
