/*
 * Deal error response holding an integer code; the no-argument constructor hands code 0 to the
 * base error.
 */
package com.bralevo.casino.common.types.game.mhbj.response;

import com.bralevo.system.common.types.api.error.BaseError;

public class BlackJackDealError extends BaseError {

    public BlackJackDealError(int errorCode) {
        super(errorCode);
    }

    public BlackJackDealError() {
        super(0);
    }

}
