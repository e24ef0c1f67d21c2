package com.bralevo.core.common.types.api;

/**
 * Payload of a synchronous exchange; the correlation id ties the response to its request.
 */
public interface ISynchronousCorrelationIdData extends IData {

    String getCorrelationId();

    void setCorrelationId(String correlationId);
}
