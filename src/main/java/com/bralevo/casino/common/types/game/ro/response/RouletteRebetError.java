/*
 * Error reply for a roulette rebet that passes its integer code to the parent error type and names
 * itself around the parent's text in toString.
 */
package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a roulette rebet request.
 */
public class RouletteRebetError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public RouletteRebetError(int code) {
        super(code);
    }

    /**
     * Uses 0 as the error code.
     */
    public RouletteRebetError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The class name comes first, followed by whatever the parent prints.
        return "RouletteRebetError [" + super.toString() + "]";
    }
}
