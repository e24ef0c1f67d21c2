/*
 * Carries the code of a failed blaze roulette bonus init command. A default-constructed instance
 * holds code 0, because the empty constructor calls this(0).
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a blaze roulette bonus init command.
 */
public class BlazeRouletteBonusInitError extends BaseError {

    private static final long serialVersionUID = 1L;

    public BlazeRouletteBonusInitError(int code) {
        super(code);
    }

    public BlazeRouletteBonusInitError() {
        this(0);
    }

    /**
     * Omitted from the browser build by its marker; the text is the class name around the base
     * error's text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "BlazeRouletteBonusInitError [" + super.toString() + "]";
    }
}
