/*
 * Holds the numeric code of a failed baccarat set squeeze command. The no-argument constructor
 * calls the int constructor with 0, so both paths pass a code to BaseError.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a baccarat set squeeze command.
 */
public class BaccSetSqueezeCommandError extends BaseError {

    private static final long serialVersionUID = 1L;

    public BaccSetSqueezeCommandError(int code) {
        super(code);
    }

    public BaccSetSqueezeCommandError() {
        this(0);
    }

    /**
     * Left out of the GWT build; prefixes the base error's text with the class name.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "BaccSetSqueezeCommandError [" + super.toString() + "]";
    }
}
