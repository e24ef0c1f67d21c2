package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to a set player session timer request (the client reads no field of it).
 */
public class SetPlayerSessionTimerInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public SetPlayerSessionTimerInfo() {
    }

    @Override
    public String toString() {
        return "SetPlayerSessionTimerInfo [" + super.toString() + "]";
    }
}
