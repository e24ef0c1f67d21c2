/*
 * Error reply to a free spins bonus request; the int code is handed to AbstractCasinoGameError
 * unchanged.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a free spins bonus request.
 */
public class FreeSpinsBonusError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public FreeSpinsBonusError(int code) {
        super(code);
    }

    /**
     * No-argument form, which sets code 0 through the other constructor.
     */
    public FreeSpinsBonusError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "FreeSpinsBonusError [" + super.toString() + "]";
    }
}
