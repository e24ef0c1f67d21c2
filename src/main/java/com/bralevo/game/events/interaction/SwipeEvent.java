/*
 * Immutable event that pairs a swipe Direction with an integer delta and passes itself to
 * SwipeHandler.onSwipe on dispatch.
 */
package com.bralevo.game.events.interaction;

import com.bralevo.game.events.Event;
import com.bralevo.ui.Direction;

public class SwipeEvent extends Event<SwipeHandler> {

    private final Direction direction;
    /**
     * SwipeEventRecognitionStrategy stores only the absolute offset, truncated to int, so the sign
     * is carried by direction.
     */
    private final int delta;

    public SwipeEvent(final Direction direction, final int delta) {
        this.direction = direction;
        this.delta = delta;
    }

    @Override
    public Class<SwipeHandler> associatedHandler() {
        return SwipeHandler.class;
    }

    @Override
    protected void dispatch(final SwipeHandler handler) {
        handler.onSwipe(this);
    }

    public Direction getDirection() {
        return direction;
    }

    public int getDelta() {
        return delta;
    }

    @Override
    public String toString() {
        return "SwipeEvent [direction=" + direction + ",delta =" + delta + "]";
    }

}
