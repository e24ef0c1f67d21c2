/*
 * Holds the correlation id that a mathless answer echoes back, so a caller can match each answer
 * to the request that carried the same id; concrete answers extend this class.
 */
package com.bralevo.casino.common.types.game.common.mathless.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Base of the mathless game answers: the correlation id of the request answered.
 */
public abstract class AbstractCorrelationGameInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Public and also reached through the accessors, so it can be read or set either way; it stays
     * null until set.
     */
    public String correlationId;

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Puts the id first, then the text of the parent's toString.
        return "AbstractCorrelationGameInfo{correlationId='" + correlationId + "', " + super.toString() + '}';
    }
}
