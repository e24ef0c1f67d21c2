/*
 * Casino game error that holds an integer code; the no-argument constructor supplies code 0.
 */
package com.bralevo.casino.common.types.game.response;

public class StartBonusGameError extends AbstractCasinoGameError {

    public StartBonusGameError(int errorCode) {
        super(errorCode);
    }

    public StartBonusGameError() {
        super(0);
    }
}
