/*
 * Error reply to a dialog close request; both constructors end in the parent's int constructor,
 * and the class declares no fields of its own.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a dialog close request.
 */
public class DialogCloseError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public DialogCloseError(int code) {
        super(code);
    }

    /**
     * Without an argument the code is 0.
     */
    public DialogCloseError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "DialogCloseError [" + super.toString() + "]";
    }
}
