/*
 * Gives the poker collect request its own error type, so a failed collect can be told apart by
 * class while the numeric code goes to the parent unchanged.
 */
package com.bralevo.casino.common.types.game.poker.response;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a poker collect request.
 */
public class PokerCollectError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public PokerCollectError(int code) {
        super(code);
    }

    /**
     * Uses 0 as the error code.
     */
    public PokerCollectError() {
        // Delegates to the int constructor, so the default and an explicit 0 build the same error.
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Wraps the parent's text in the class name so logs show that the collect step failed.
        return "PokerCollectError [" + super.toString() + "]";
    }
}
