/*
 * Clipboard feature that always reports itself unsupported and adds no operations.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.platform.device.Feature;

public class Clipboard extends Feature {
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Clipboard";
    }
}
