/*
 * Response info with no payload beyond the correlation id inherited from
 * AbstractCorrelationGameInfo.
 */
package com.bralevo.casino.common.types.game.common.mathless.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

public class MathlessEmptyInfo extends AbstractCorrelationGameInfo {

    public MathlessEmptyInfo(String correlationId) {
        this.setCorrelationId(correlationId);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints no fields, not even the correlation id.
        return "MathlessEmptyInfo{}";
    }

    /**
     * Leaves the correlation id unset.
     */
    public MathlessEmptyInfo() {
    }

}
