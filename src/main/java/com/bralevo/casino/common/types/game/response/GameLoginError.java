/*
 * Error reply to a game login; the int code is its sole constructor input and goes to the parent
 * class unchanged.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a game login.
 */
public class GameLoginError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public GameLoginError(int code) {
        super(code);
    }

    public GameLoginError() {
        this(0);
    }

    /**
     * Wraps the parent text in this class name.
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "GameLoginError [" + super.toString() + "]";
    }
}
