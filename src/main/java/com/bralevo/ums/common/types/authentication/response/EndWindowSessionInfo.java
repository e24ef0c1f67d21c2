package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to an end window session request (the client reads no field of it).
 */
public class EndWindowSessionInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public EndWindowSessionInfo() {
    }

    @Override
    public String toString() {
        return "EndWindowSessionInfo [" + super.toString() + "]";
    }
}
