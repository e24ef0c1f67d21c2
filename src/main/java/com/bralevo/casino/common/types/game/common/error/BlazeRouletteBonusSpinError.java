/*
 * Carries the code of a failed blaze roulette bonus spin. The empty constructor calls this(0), so
 * a default-built instance has code 0 in BaseError.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a blaze roulette bonus spin command.
 */
public class BlazeRouletteBonusSpinError extends BaseError {

    private static final long serialVersionUID = 1L;

    public BlazeRouletteBonusSpinError(int code) {
        super(code);
    }

    public BlazeRouletteBonusSpinError() {
        this(0);
    }

    /**
     * Omitted from the browser build by its marker; the text is the class name around the base
     * error's text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "BlazeRouletteBonusSpinError [" + super.toString() + "]";
    }
}
