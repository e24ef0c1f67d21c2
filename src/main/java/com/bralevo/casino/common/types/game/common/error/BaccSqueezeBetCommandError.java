/*
 * Holds the numeric code of a failed baccarat squeeze bet. The empty constructor calls the int
 * constructor with 0, so every instance gets its code through BaseError.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a baccarat squeeze bet command.
 */
public class BaccSqueezeBetCommandError extends BaseError {

    private static final long serialVersionUID = 1L;

    public BaccSqueezeBetCommandError(int code) {
        super(code);
    }

    public BaccSqueezeBetCommandError() {
        this(0);
    }

    /**
     * Left out of the GWT build; wraps the base error's text in the class name.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "BaccSqueezeBetCommandError [" + super.toString() + "]";
    }
}
