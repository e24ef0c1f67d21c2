package com.bralevo.game.animation.events;

/**
 * SFX calls this only when the current value differs from its start value.
 */
public interface OnUpdateHandler {

    /**
     * Handles update event
     *
     * @param progress animation progress. Should be in range [0.0;1.0]
     */
    void handle(float progress);
}
