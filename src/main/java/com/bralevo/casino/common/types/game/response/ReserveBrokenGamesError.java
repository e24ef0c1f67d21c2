/*
 * Error response that holds an integer code in BaseError; the no-argument constructor uses 0.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.system.common.types.api.error.BaseError;

public class ReserveBrokenGamesError extends BaseError {
    public ReserveBrokenGamesError() {
        super(0);
    }

    public ReserveBrokenGamesError(int errorCode) {
        super(errorCode);
    }
}
