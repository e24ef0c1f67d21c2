/*
 * Bluetooth feature titled "BlueTooth" that always reports itself unsupported and adds no
 * operations.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.platform.device.Feature;

public class BlueTooth extends Feature {

    @Override
    public String getTitle() {
        return "BlueTooth";
    }

    @Override
    public boolean isSupported() {
        return false;
    }
}
