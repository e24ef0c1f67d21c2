package com.bralevo.system.common.types.api;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Response payload that carries the correlation id of the request it answers.
 */
public abstract class AbstractCorrelationIdInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public String correlationId;

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    @Override
    public String toString() {
        return "correlationId=" + correlationId;
    }
}
