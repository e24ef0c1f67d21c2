/*
 * Holds the code of a failed wheel of plenty spin. Both constructors reach BaseError(code), and
 * the empty one passes 0.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a wheel of plenty spin command.
 */
public class WopSpinCommandError extends BaseError {

    private static final long serialVersionUID = 1L;

    public WopSpinCommandError(int code) {
        super(code);
    }

    public WopSpinCommandError() {
        this(0);
    }

    /**
     * Left out of the GWT build; puts the class name around the base error's text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "WopSpinCommandError [" + super.toString() + "]";
    }
}
