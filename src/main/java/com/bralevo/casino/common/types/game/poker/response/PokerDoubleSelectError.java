/*
 * Carries the failure code of a poker double select request; the code goes straight to
 * AbstractCasinoGameError, and this class adds nothing beyond its own name in the text form.
 */
package com.bralevo.casino.common.types.game.poker.response;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a poker double select request.
 */
public class PokerDoubleSelectError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public PokerDoubleSelectError(int code) {
        super(code);
    }

    /**
     * Delegates to the code constructor with 0.
     */
    public PokerDoubleSelectError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PokerDoubleSelectError [" + super.toString() + "]";
    }
}
