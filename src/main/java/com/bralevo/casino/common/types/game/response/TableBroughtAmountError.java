/*
 * Casino game error with an integer code, either passed to the superclass or set to 0.
 */
package com.bralevo.casino.common.types.game.response;

public class TableBroughtAmountError extends AbstractCasinoGameError {

    public TableBroughtAmountError() {
        super(0);
    }

    public TableBroughtAmountError(int errCode) {
        super(errCode);
    }
}
