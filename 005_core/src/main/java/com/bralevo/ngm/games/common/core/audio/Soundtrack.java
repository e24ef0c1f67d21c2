package com.bralevo.ngm.games.common.core.audio;

/**
 * A sound whose audible part ends before its file does: the end point (ms) is where a tick-up
 * following it ends.
 */
public interface Soundtrack {

    int getEndPoint();
}
