/*
 * Error reply to a game specific bonus breakdown request; it declares no fields and passes its int
 * code to AbstractCasinoGameError.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a game specific bonus breakdown request.
 */
public class GSBBreakdownError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public GSBBreakdownError(int code) {
        super(code);
    }

    /**
     * Gives code 0 when none is passed.
     */
    public GSBBreakdownError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "GSBBreakdownError [" + super.toString() + "]";
    }
}
