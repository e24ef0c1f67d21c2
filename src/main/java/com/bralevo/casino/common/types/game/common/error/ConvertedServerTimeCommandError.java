/*
 * Holds the code returned when the server time could not be converted. The empty constructor calls
 * the int constructor with 0, so such an instance carries code 0.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a converted server time request.
 */
public class ConvertedServerTimeCommandError extends BaseError {

    private static final long serialVersionUID = 1L;

    public ConvertedServerTimeCommandError(int code) {
        super(code);
    }

    public ConvertedServerTimeCommandError() {
        this(0);
    }

    /**
     * Left out of the GWT build; puts the class name around the base error's text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "ConvertedServerTimeCommandError [" + super.toString() + "]";
    }
}
