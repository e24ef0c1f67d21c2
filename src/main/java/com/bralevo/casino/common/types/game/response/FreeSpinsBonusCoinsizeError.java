/*
 * Error reply to a free spins bonus coin size request, adding no fields to AbstractCasinoGameError
 * beyond passing it the int code.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a free spins bonus coin size request.
 */
public class FreeSpinsBonusCoinsizeError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public FreeSpinsBonusCoinsizeError(int code) {
        super(code);
    }

    public FreeSpinsBonusCoinsizeError() {
        this(0);
    }

    /**
     * Prefixes the parent's text with this class name.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "FreeSpinsBonusCoinsizeError [" + super.toString() + "]";
    }
}
