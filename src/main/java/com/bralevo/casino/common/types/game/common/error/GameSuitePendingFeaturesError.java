package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.system.common.types.api.error.BaseError;

/**
 * Error answer of a game suite pending features request.
 */
public class GameSuitePendingFeaturesError extends BaseError {

    private static final long serialVersionUID = 1L;

    public GameSuitePendingFeaturesError() {
        super(0);
    }

    public GameSuitePendingFeaturesError(final int errorCode) {
        super(errorCode);
    }
}
