package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;

/**
 * KeepAliveInfo contains any response from @KeepAlive request
 */

public class KeepAliveInfo implements IInfo {
    /**
     * Has no fields, so this always returns the same fixed text.
     */
    @Override
    public String toString() {
        return "KeepAliveInfo []";
    }
}
