/*
 * Sensors feature that always reports itself unsupported and adds no operations.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.platform.device.Feature;

public class Sensors extends Feature {
    @Override
    public String getTitle() {
        return "Sensors";
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
