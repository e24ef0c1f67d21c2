package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to a submit action closed request (the client reads no field of it).
 */
public class SubmitActionClosedInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public SubmitActionClosedInfo() {
    }

    @Override
    public String toString() {
        return "SubmitActionClosedInfo [" + super.toString() + "]";
    }
}
