/*
 * Error reply to a game specific bonus request, built from an int code that goes to the parent
 * error class.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a game specific bonus request.
 */
public class GSBBonusError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public GSBBonusError(int code) {
        super(code);
    }

    public GSBBonusError() {
        this(0);
    }

    /**
     * Text is "GSBBonusError [", then the parent's text, then "]".
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "GSBBonusError [" + super.toString() + "]";
    }
}
