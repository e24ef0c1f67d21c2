/*
 * Carries the code of a failed superman roulette pick bonus command. Construction without
 * arguments calls this(0), giving code 0 in BaseError.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a superman roulette pick bonus command.
 */
public class SupermanRoulettePickBonusError extends BaseError {

    private static final long serialVersionUID = 1L;

    public SupermanRoulettePickBonusError(int code) {
        super(code);
    }

    public SupermanRoulettePickBonusError() {
        this(0);
    }

    /**
     * Omitted from the browser build by its marker; the text is the class name around the base
     * error's text.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "SupermanRoulettePickBonusError [" + super.toString() + "]";
    }
}
