package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to a set player single bet limit request (the client reads no field of it).
 */
public class SetPlayerSingleBetLimitInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public SetPlayerSingleBetLimitInfo() {
    }

    @Override
    public String toString() {
        return "SetPlayerSingleBetLimitInfo [" + super.toString() + "]";
    }
}
