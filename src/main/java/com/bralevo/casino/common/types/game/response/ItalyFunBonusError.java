/*
 * Error response holding an integer code for BaseError; the no-argument constructor supplies code
 * 0.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.system.common.types.api.error.BaseError;

public class ItalyFunBonusError extends BaseError {

    public ItalyFunBonusError(int errCode) {
        super(errCode);
    }

    public ItalyFunBonusError() {
        super(0);
    }
}
