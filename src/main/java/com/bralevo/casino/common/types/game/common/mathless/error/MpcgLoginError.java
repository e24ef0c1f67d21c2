/*
 * ErrResponse subclass for login errors that adds a nullable Integer mpcgErrorCode; toString
 * prints that code first, then the inherited ErrResponse text.
 */
package com.bralevo.casino.common.types.game.common.mathless.error;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class MpcgLoginError extends ErrResponse {
    /**
     * Boxed, so an absent code stays null rather than 0.
     */
    public Integer mpcgErrorCode;

    public Integer getMpcgErrorCode() {
        return mpcgErrorCode;
    }

    public void setMpcgErrorCode(final Integer mpcgErrorCode) {
        this.mpcgErrorCode = mpcgErrorCode;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "MpcgLoginError{" +
                "mpcgErrorCode=" + mpcgErrorCode +
                ", " + super.toString() +
                '}';
    }
}
