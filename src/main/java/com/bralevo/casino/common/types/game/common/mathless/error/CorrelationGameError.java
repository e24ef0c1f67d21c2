/*
 * Adds a correlation id to the error code held by the casino game error base. With it the client
 * can match this failure to the request that sent the same id.
 */
package com.bralevo.casino.common.types.game.common.mathless.error;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

/**
 * Error answer of a mathless game request, with the correlation id of the request it answers.
 */
public class CorrelationGameError extends AbstractCasinoGameError {

    private static final long serialVersionUID = 1L;

    /**
     * Public and mutable. No constructor sets it, so it stays null until setCorrelationId is
     * called, and toString then prints correlationId='null'.
     */
    public String correlationId;

    public CorrelationGameError(int code) {
        super(code);
    }

    public CorrelationGameError() {
        this(0);
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "CorrelationGameError{correlationId='" + correlationId + "', " + super.toString() + '}';
    }
}
