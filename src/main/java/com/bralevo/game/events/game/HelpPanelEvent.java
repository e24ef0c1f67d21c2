/*
 * Carries no data; dispatch calls showHelpPanel on a HelpPanelHandler, an interface that is marked
 * deprecated.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class HelpPanelEvent extends Event<HelpPanelHandler> {

    @Override
    public Class<HelpPanelHandler> associatedHandler() {
        return HelpPanelHandler.class;
    }

    @Override
    protected void dispatch(HelpPanelHandler handler) {
        handler.showHelpPanel();
    }
}
