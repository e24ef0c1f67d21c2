package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Why the server disconnected the player (the client reads no field of it).
 */
public class OGPServerDisconnectedInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public OGPServerDisconnectedInfo() {
    }

    @Override
    public String toString() {
        return "OGPServerDisconnectedInfo []";
    }
}
