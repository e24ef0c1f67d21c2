/*
 * AbstractCasinoGameError subtype; without an argument the status code sent to the parent is 0,
 * otherwise it is the caller's value.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

public class DoubleColorSuitError extends AbstractCasinoGameError {

    public DoubleColorSuitError() {
        super(0);
    }

    public DoubleColorSuitError(int statusCode) {
        super(statusCode);
    }
}
