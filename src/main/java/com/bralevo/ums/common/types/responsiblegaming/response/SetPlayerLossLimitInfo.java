package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to a set player loss limit request (the client reads no field of it).
 */
public class SetPlayerLossLimitInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public SetPlayerLossLimitInfo() {
    }

    @Override
    public String toString() {
        return "SetPlayerLossLimitInfo [" + super.toString() + "]";
    }
}
