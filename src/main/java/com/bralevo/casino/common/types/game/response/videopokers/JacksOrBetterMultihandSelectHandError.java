/*
 * Holds nothing but the integer code handed to the parent error class, and its text form wraps the
 * parent's text in this class name.
 */
package com.bralevo.casino.common.types.game.response.videopokers;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;
import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a jacks or better multihand select hand request.
 */
public class JacksOrBetterMultihandSelectHandError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public JacksOrBetterMultihandSelectHandError(int code) {
        super(code);
    }

    public JacksOrBetterMultihandSelectHandError() {
        // Chains to the code constructor with 0, so an instance built without arguments always
        // holds code 0.
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "JacksOrBetterMultihandSelectHandError [" + super.toString() + "]";
    }
}
