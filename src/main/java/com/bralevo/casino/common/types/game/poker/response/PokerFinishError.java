/*
 * Gives the poker finish request its own error type, so a failed finish can be told apart by class
 * while the numeric code goes to the parent unchanged.
 */
package com.bralevo.casino.common.types.game.poker.response;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a poker finish request.
 */
public class PokerFinishError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public PokerFinishError(int code) {
        super(code);
    }

    /**
     * Uses 0 as the error code.
     */
    public PokerFinishError() {
        // Delegates to the int constructor, so the default and an explicit 0 build the same error.
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Wraps the parent's text in the class name so logs show that the finish step failed.
        return "PokerFinishError [" + super.toString() + "]";
    }
}
