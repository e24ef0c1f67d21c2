package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Answer to a set player reminder request (the client reads no field of it).
 */
public class SetPlayerRemainderInfo extends AbstractCorrelationIdInfo {

    private static final long serialVersionUID = 1L;

    public SetPlayerRemainderInfo() {
    }

    @Override
    public String toString() {
        return "SetPlayerRemainderInfo [" + super.toString() + "]";
    }
}
