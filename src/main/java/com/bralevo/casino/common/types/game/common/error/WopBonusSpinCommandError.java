/*
 * Carries the code of a failed wheel of plenty bonus spin. The no-argument constructor calls
 * this(0), so such an instance holds code 0.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a wheel of plenty bonus spin command.
 */
public class WopBonusSpinCommandError extends BaseError {

    private static final long serialVersionUID = 1L;

    public WopBonusSpinCommandError(int code) {
        super(code);
    }

    public WopBonusSpinCommandError() {
        this(0);
    }

    /**
     * Left out of the GWT build; labels the base error's text with the class name.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "WopBonusSpinCommandError [" + super.toString() + "]";
    }
}
