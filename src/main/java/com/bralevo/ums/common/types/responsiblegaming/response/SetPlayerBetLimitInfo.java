package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to a set player bet limit request (the client reads no field of it).
 */
public class SetPlayerBetLimitInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public SetPlayerBetLimitInfo() {
    }

    @Override
    public String toString() {
        return "SetPlayerBetLimitInfo [" + super.toString() + "]";
    }
}
