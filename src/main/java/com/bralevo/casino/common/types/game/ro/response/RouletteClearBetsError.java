/*
 * Holds only an integer error code, stored by the parent error class; its text form is the
 * parent's text wrapped in this class name.
 */
package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a roulette clear bets request.
 */
public class RouletteClearBetsError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public RouletteClearBetsError(int code) {
        super(code);
    }

    public RouletteClearBetsError() {
        // With no argument the code defaults to 0.
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "RouletteClearBetsError [" + super.toString() + "]";
    }
}
