/*
 * Marker IInfo with no fields; its only behaviour is a fixed toString text.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;

public class OGPConnectionOkInfo implements IInfo {
    @Override
    public String toString() {
        return "ConnectionOkInfo []";
    }
}
