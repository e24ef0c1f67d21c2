/*
 * Error reply to a dialog message request, declaring no fields and passing its int code to
 * AbstractCasinoGameError.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a dialog message request.
 */
public class DialogMessageError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public DialogMessageError(int code) {
        super(code);
    }

    public DialogMessageError() {
        this(0);
    }

    /**
     * Output is the class name around the parent's toString text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "DialogMessageError [" + super.toString() + "]";
    }
}
