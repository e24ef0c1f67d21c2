/*
 * Error reply to an extended game advisor request; its only constructor input is the int code,
 * which is passed up to the parent error type.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of an extended game advisor request.
 */
public class ExtendedGameAdvisorError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public ExtendedGameAdvisorError(int code) {
        super(code);
    }

    /**
     * Chains to the code constructor with 0.
     */
    public ExtendedGameAdvisorError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "ExtendedGameAdvisorError [" + super.toString() + "]";
    }
}
