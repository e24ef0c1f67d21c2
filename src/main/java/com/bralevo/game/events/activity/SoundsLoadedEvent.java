/*
 * Event carrying a sound count, which dispatch passes as a plain int to
 * SoundsLoadedHandler.soundsLoaded.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;

public class SoundsLoadedEvent extends Event<SoundsLoadedHandler> {
    
    private int total;

    public SoundsLoadedEvent(int total) {
        this.total = total;
    }

    @Override
    public Class<SoundsLoadedHandler> associatedHandler() {
        return SoundsLoadedHandler.class;
    }

    @Override
    protected void dispatch(SoundsLoadedHandler handler) {
        handler.soundsLoaded(total);
    }

}
