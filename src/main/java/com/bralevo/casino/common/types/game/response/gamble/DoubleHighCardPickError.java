/*
 * AbstractCasinoGameError subtype that adds nothing of its own; the no-argument constructor
 * supplies status code 0, the other passes its code through.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

public class DoubleHighCardPickError extends AbstractCasinoGameError {

    public DoubleHighCardPickError() {
        super(0);
    }

    public DoubleHighCardPickError(int statusCode) {
        super(statusCode);
    }
}
