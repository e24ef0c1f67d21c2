/*
 * SyntheticTimer whose clock reads PlayN.currentTime(), so its timing follows the PlayN platform
 * clock.
 */
package com.bralevo.ngm.uicore.utils.timer;

import com.bralevo.utils.timer.SyntheticTimer;

import playn.core.PlayN;

public class PlayNSyntheticTimer extends SyntheticTimer {
    @Override public double now() {
        return PlayN.currentTime();
    }
}
