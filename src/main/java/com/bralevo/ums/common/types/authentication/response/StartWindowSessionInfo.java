package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to a start window session request (the client reads no field of it).
 */
public class StartWindowSessionInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public StartWindowSessionInfo() {
    }

    @Override
    public String toString() {
        return "StartWindowSessionInfo [" + super.toString() + "]";
    }
}
