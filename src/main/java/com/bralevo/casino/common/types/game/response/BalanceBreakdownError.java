/*
 * Error reply to the balance breakdown request, holding only the int code it hands to
 * AbstractCasinoGameError.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of the balance breakdown (all bonuses) request.
 */
public class BalanceBreakdownError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public BalanceBreakdownError(int code) {
        super(code);
    }

    public BalanceBreakdownError() {
        this(0);
    }

    /**
     * Wraps the parent's text in the class name: "BalanceBreakdownError [", then the parent text,
     * then "]".
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return "BalanceBreakdownError [" + super.toString() + "]";
    }
}
