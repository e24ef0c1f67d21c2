package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Answer to a responsible gaming code group request of live games (the client reads no field of it).
 */
public class RGCodeGroupForLiveInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public RGCodeGroupForLiveInfo() {
    }

    @Override
    public String toString() {
        return "RGCodeGroupForLiveInfo []";
    }
}
