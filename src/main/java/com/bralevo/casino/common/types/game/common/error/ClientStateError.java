/*
 * Wraps the code of a failed client state request. Both constructors end in BaseError(code); the
 * empty one supplies 0.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a client state request.
 */
public class ClientStateError extends BaseError {

    private static final long serialVersionUID = 1L;

    public ClientStateError(int code) {
        super(code);
    }

    public ClientStateError() {
        this(0);
    }

    /**
     * Left out of the GWT build; labels the base error's text with the class name.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "ClientStateError [" + super.toString() + "]";
    }
}
