/*
 * Holds only an integer error code, stored by the parent error class, and prints the parent's text
 * inside this class name.
 */
package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a roulette result (spin) request.
 */
public class RouletteResultError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public RouletteResultError(int code) {
        super(code);
    }

    public RouletteResultError() {
        // With no argument the code defaults to 0.
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "RouletteResultError [" + super.toString() + "]";
    }
}
