/*
 * Error reply to a table money transaction request; both constructors reach the parent's int-code
 * constructor, and nothing else is declared beyond the serial version.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Error answer of a table money transaction request.
 */
public class TableMoneyTransactionError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    public TableMoneyTransactionError(int code) {
        super(code);
    }

    /**
     * Uses code 0.
     */
    public TableMoneyTransactionError() {
        this(0);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "TableMoneyTransactionError [" + super.toString() + "]";
    }
}
