package com.bralevo.game;

/**
 * Marker interface for target having to perform some periodic {@link #update()} operations.
 * @see GameCore#paint(float)
 */
public interface PlatformSpecific extends CoreEssentials {
    /** Periodical operations done from {@link playn.core.Game} instance. */
    void update();
}
