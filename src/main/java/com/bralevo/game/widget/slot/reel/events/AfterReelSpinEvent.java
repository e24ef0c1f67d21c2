/*
 * Event that carries a reel position, which defaults to 0 until setReelPosition is called;
 * dispatch passes the whole event to AfterReelSpinEventHandler.onAfterReelSpinEvent, so handlers
 * read the position set before the event was fired.
 */
package com.bralevo.game.widget.slot.reel.events;

import com.bralevo.game.events.Event;

/**
 * Fires event in the end of reel spin
 */
public class AfterReelSpinEvent extends Event<AfterReelSpinEventHandler> {

    private int reelPosition;

    @Override
    public Class<AfterReelSpinEventHandler> associatedHandler() {
        return AfterReelSpinEventHandler.class;
    }

    @Override
    protected void dispatch(AfterReelSpinEventHandler handler) {
        handler.onAfterReelSpinEvent(this);
    }

    public int getReelPosition() {
        return reelPosition;
    }

    public void setReelPosition(int reelPosition) {
        this.reelPosition = reelPosition;
    }
}
