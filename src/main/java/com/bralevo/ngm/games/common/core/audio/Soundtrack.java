package com.bralevo.ngm.games.common.core.audio;

import com.bralevo.ngm.uicore.media.Sound;

/**
 * A sound cut from a longer track: it plays up to its end point (ms), which a win count-up
 * follows instead of the track's whole duration.
 */
public abstract class Soundtrack extends Sound {

    private int endPoint;

    public int getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(int endPoint) {
        this.endPoint = endPoint;
    }
}
