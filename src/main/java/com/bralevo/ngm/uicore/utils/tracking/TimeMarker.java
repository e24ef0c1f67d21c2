/*
 * Measures PlayN ticks elapsed since the last refresh. The constructor refreshes once, and refresh
 * returns the elapsed time before restarting, so consecutive refresh calls yield lap times.
 */
package com.bralevo.ngm.uicore.utils.tracking;

import playn.core.PlayN;

public class TimeMarker {

    protected int start;

    public TimeMarker() {
        this.refresh();
    }

    public int refresh() {
        int res = getElapsed();
        start = PlayN.tick();
        return res;
    }

    public int getElapsed() {
        return PlayN.tick() - start;
    }
}
