/*
 * Error reply to a get activated game features request, passing its int code up to
 * AbstractCasinoGameError and declaring no fields of its own.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a get activated game features request.
 */
public class GetActivatedGameFeaturesError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public GetActivatedGameFeaturesError(int code) {
        super(code);
    }

    /**
     * Defaults the code to 0.
     */
    public GetActivatedGameFeaturesError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "GetActivatedGameFeaturesError [" + super.toString() + "]";
    }
}
