/*
 * Immutable event carrying a time value and a visibility flag, passed to
 * VisibilityChange.onVisibilityChange; paused and resume are views of that one flag.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;
import com.bralevo.game.events.VisibilityChange;

public final class VisibilityChangeEvent extends Event<VisibilityChange> {

    private final double time;
    private final boolean visibility;

    public VisibilityChangeEvent(double time, boolean visibility) {
        this.time = time;
        this.visibility = visibility;
    }

    public double time() {
        return time;
    }

    /**
     * Always the opposite of resume: visibility false reads as paused, true as resumed.
     */
    public boolean paused() {
        return !visibility;
    }

    public boolean resume() {
        return visibility;
    }

    /**
     * Constant false; no constructor argument sets it.
     */
    public boolean closing() {
        return false;
    }

    @Override
    public Class<VisibilityChange> associatedHandler() {
        return VisibilityChange.class;
    }

    @Override
    protected void dispatch(VisibilityChange handler) {
        handler.onVisibilityChange(this);
    }
}
