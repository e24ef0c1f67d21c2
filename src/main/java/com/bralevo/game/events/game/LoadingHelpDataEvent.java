/*
 * Carries a string-to-string map to a LoadingHelpDataHandler; dispatch passes the stored map
 * reference, not the event.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

import java.util.Map;

public class LoadingHelpDataEvent extends Event<LoadingHelpDataHandler> {

    /**
     * Kept by reference, so the handler sees later changes made by the sender, and a null map is
     * passed on unchanged.
     */
    private Map<String, String> helpData;

    public LoadingHelpDataEvent(Map<String, String> helpData) {
        this.helpData = helpData;
    }

    @Override
    public Class<LoadingHelpDataHandler> associatedHandler() {
        return LoadingHelpDataHandler.class;
    }

    @Override
    protected void dispatch(LoadingHelpDataHandler handler) {
        handler.process(helpData);
    }
}
