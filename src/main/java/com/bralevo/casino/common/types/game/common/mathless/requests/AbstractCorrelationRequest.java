package com.bralevo.casino.common.types.game.common.mathless.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * A mathless game request that carries a correlation id; the answer (an
 * AbstractCorrelationGameInfo or a CorrelationGameError) carries the same id back.
 */
public abstract class AbstractCorrelationRequest extends AbstractGameRequest implements ICorrelationRequest {

    private static final long serialVersionUID = 1L;

    public String correlationId;

    public AbstractCorrelationRequest(Integer id) {
        super(id);
    }

    @Override
    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "AbstractCorrelationRequest{correlationId='" + correlationId + "', " + super.toString() + '}';
    }
}
