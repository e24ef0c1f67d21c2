/*
 * A BaseError subtype for a failed JSON plus-one command: it holds only the code it passes to
 * BaseError.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a JSON plus-one command.
 */
public class JsonPlusOneCommandError extends BaseError {

    private static final long serialVersionUID = 1L;

    public JsonPlusOneCommandError(int code) {
        super(code);
    }

    /**
     * Uses 0 as the error code.
     */
    public JsonPlusOneCommandError() {
        // Delegates to the int constructor, so both constructors reach BaseError through one call.
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "JsonPlusOneCommandError [" + super.toString() + "]";
    }
}
