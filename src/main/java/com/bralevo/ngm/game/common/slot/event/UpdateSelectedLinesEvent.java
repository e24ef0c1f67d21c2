/*
 * Carries a new number of played lines to handlers of the nested Handler type: associatedHandler
 * names their type, and dispatch passes this event to a handler's handle method.
 */
package com.bralevo.ngm.game.common.slot.event;

import com.bralevo.game.events.Event;

/** The number of played lines changed. */
public class UpdateSelectedLinesEvent extends Event<UpdateSelectedLinesEvent.Handler> {

    private final int selectedLines;
    public UpdateSelectedLinesEvent(int selectedLines) {
        this.selectedLines = selectedLines;
    }

    public int getSelectedLines() {
        return selectedLines;
    }

    /** Hears UpdateSelectedLinesEvent. */
    public interface Handler extends com.bralevo.game.events.Handler {
        void handle(UpdateSelectedLinesEvent event);
    }

    /**
     * Returning the nested interface's class ties this event to handlers of that type, so dispatch
     * can call handle without a cast.
     */
    @Override
    public Class<UpdateSelectedLinesEvent.Handler> associatedHandler() {
        return UpdateSelectedLinesEvent.Handler.class;
    }

    @Override
    protected void dispatch(UpdateSelectedLinesEvent.Handler handler) {
        handler.handle(this);
    }
}
