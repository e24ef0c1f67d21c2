/*
 * Request envelope whose qualifier is fixed to the bootstrap kind, carrying BootstrapData as its
 * payload.
 */
package com.bralevo.nativeclient.frontend.entity;

public class BootstrapRequest extends BaseRequest{

    public static final String QUALIFIER = "pt.openapi.context/bootstrapRequest";

    public BootstrapRequest(String correlationId, BootstrapData data) {
        super(QUALIFIER, correlationId, data);
    }
}
