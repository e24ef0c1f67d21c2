package com.bralevo.ngm.uicore.events.common;

import com.bralevo.ngm.uicore.events.Event;

/**
 * Progress of a loading source (such as a scene): done of total, updated and fired again on every
 * step.
 */
public class ProgressEvent extends Event {

    private float done;
    private float total;

    public ProgressEvent(Object source) {
        super(source);
    }

    public void update(float done, float total) {
        this.done = done;
        this.total = total;
    }

    public float getDone() {
        return done;
    }

    public float getTotal() {
        return total;
    }

    /** Done as a part of total, 0 to 1 (1 when there is nothing to do). */
    public float getProgress() {
        return total > 0 ? done / total : 1f;
    }
}
