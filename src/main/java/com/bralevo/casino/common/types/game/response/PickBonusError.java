/*
 * Casino game error with an integer code, set to 0 when no code is given.
 */
package com.bralevo.casino.common.types.game.response;

public class PickBonusError extends AbstractCasinoGameError {
    public PickBonusError(int errorCode) {
        super(errorCode);
    }

    public PickBonusError() {
        super(0);
    }
}
