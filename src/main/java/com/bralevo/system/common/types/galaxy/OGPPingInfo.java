package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;

/**
 * Info message used to send a Galaxy-level ping to OGP.
 */
public class OGPPingInfo implements IInfo {
    /**
     * No fields, so the string is always the same.
     */
    @Override
    public String toString() {
        return "PingInfo []";
    }
}
