/*
 * Drives the device vibrator through the Android Vibrator service. Support is checked lazily on
 * the first query and needs the VIBRATE permission and vibrator hardware.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import android.content.Context;
import android.os.Vibrator;

import playn.android.GameActivity;

public class AndroidVibration extends Vibration {

    private final GameActivity activity;

    private Vibrator vibrator;
    /**
     * Null until isSupported first runs; after that it caches the answer, so the permission and
     * hardware checks happen once.
     */
    private Boolean supported = null;

    public AndroidVibration(GameActivity context) {
        activity = context;
    }

    @Override
    public boolean isSupported() {
        if (supported == null) {
            if (activity.hasPermission(android.Manifest.permission.VIBRATE)) {
                vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                supported = vibrator.hasVibrator();
            } else {
                supported = false;
            }
        }
        return supported;
    }

    @Override
    public void vibrate(int... times) {
        if (isActive()) {
            // Copies the int durations into the long pattern Android expects: 0, 200, 100, 200
            // waits 0 ms, vibrates 200, pauses 100, then vibrates 200. Repeat index -1 plays the
            // pattern once.
            int len = times.length;
            long[] pattern = new long[len];
            for (int i = 0; i < len; i ++) {
                pattern[i] = times[i];
            }
            vibrator.vibrate(pattern, -1);
        }
    }

    @Override
    public void stop() {
        if (isActive()) {
            vibrator.cancel();
        }
    }
}
