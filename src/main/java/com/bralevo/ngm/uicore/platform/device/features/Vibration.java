/*
 * Base vibration feature: it is unsupported, and vibrate and stop do nothing until a platform
 * subclass overrides them.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.platform.device.Feature;

public class Vibration extends Feature {

    @Override
    public String getTitle() {
        return "Vibration";
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    /**
     * The Android subclass turns times into a millisecond pattern of alternating waits and
     * vibrations.
     */
    public void vibrate(int... times) {}
    public void stop() {}
}
