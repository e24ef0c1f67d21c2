/*
 * BaseError variant for a failed player dialog subscription, carrying a correlationId alongside
 * the error codes.
 */
package com.bralevo.casino.common.types.game.common.error;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.system.common.types.api.error.BaseError;

public class PlayerDialogSubscribeError extends BaseError {
    public String correlationId;

    public PlayerDialogSubscribeError() {
        // The no-arg form passes 0 as the error code.
        super(0);
    }

    public PlayerDialogSubscribeError(final int errorCode) {
        super(errorCode);
    }

    public PlayerDialogSubscribeError(final int errorCode, final int secondaryCode, final String message) {
        // Passes secondaryCode before errorCode, the reverse of this constructor's own parameter
        // order.
        super(secondaryCode, errorCode, message);
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(final String correlationId) {
        this.correlationId = correlationId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Puts correlationId before the superclass's rendering.
        return "PlayerDialogSubscribeError{" +
                "correlationId=" + correlationId +
                ", " + super.toString() +
                '}';
    }
}
