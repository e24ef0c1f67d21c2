/*
 * Casino game error that carries an integer code, which is 0 by default.
 */
package com.bralevo.casino.common.types.game.response;

public class SpinError extends AbstractCasinoGameError {

    public SpinError(int errorCode) {
        super(errorCode);
    }

    public SpinError() {
        super(0);
    }
}
