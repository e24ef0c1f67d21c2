/*
 * Error subtype of AbstractCasinoGameError with two constructors, one fixing status code 0 and one
 * forwarding the code it is given.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

public class DoubleHighCardError extends AbstractCasinoGameError {

    public DoubleHighCardError() {
        super(0);
    }

    public DoubleHighCardError(int statusCode) {
        super(statusCode);
    }
}
