/*
 * Wraps a domain-names request body in a base request tagged with a fixed qualifier and the
 * caller's correlation id.
 */
package com.bralevo.nativeclient.frontend.multidomain.entity;

import com.bralevo.nativeclient.frontend.entity.BaseRequest;

public class MultiDomainRequest extends BaseRequest {
    public static final String QUALIFIER = "com.pt.casino.multidomain";

    public MultiDomainRequest(String correlationId, MultiDomainRequestData data) {
        super(QUALIFIER, correlationId, data);
    }
}
