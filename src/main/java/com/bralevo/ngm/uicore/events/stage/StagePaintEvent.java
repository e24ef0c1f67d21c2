/*
 * Event that marks the start or the end of a stage paint pass, with a stage identity as its
 * source.
 */
package com.bralevo.ngm.uicore.events.stage;

import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.project.Stage;

public class StagePaintEvent extends Event {

    private boolean start;

    public StagePaintEvent(Stage.IDENTITY source, boolean start) {
        super(source);
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }

    /**
     * Consuming this event is refused outright with an exception rather than silently ignored.
     */
    @Override
    public void consume() {
        throw new UnsupportedOperationException("StagePaint event can't be consumed");
    }
}
