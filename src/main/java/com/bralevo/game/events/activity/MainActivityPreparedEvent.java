/*
 * Event carrying a background panel and a content panel, passed to
 * MainActivityPreparedHandler.handle. The panels come either from the two-argument constructor or
 * from chained setters after the empty constructor.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Event;
import com.bralevo.game.widget.parents.IPanel;

public class MainActivityPreparedEvent extends Event<MainActivityPreparedHandler> {

    /**
     * Package-private and null after the no-argument constructor until the matching setter runs.
     */
    IPanel backgroundPanel;
    IPanel contentPanel;

    public MainActivityPreparedEvent() {

    }

    public MainActivityPreparedEvent(IPanel backgroundPanel, IPanel contentPanel) {
        this.backgroundPanel = backgroundPanel;
        this.contentPanel = contentPanel;
    }

    @Override
    public Class<MainActivityPreparedHandler> associatedHandler() {
        return MainActivityPreparedHandler.class;
    }

    @Override
    protected void dispatch(MainActivityPreparedHandler handler) {
        handler.handle(this);
    }

    /**
     * Returns this so both panels can be set in one chain, e.g. new
     * MainActivityPreparedEvent().setBackgroundPanel(b).setContentPanel(c).
     */
    public MainActivityPreparedEvent setBackgroundPanel(IPanel backgroundPanel) {
        this.backgroundPanel = backgroundPanel;
        return this;
    }

    public MainActivityPreparedEvent setContentPanel(IPanel contentPanel) {
        this.contentPanel = contentPanel;
        return this;
    }

    public IPanel getBackgroundPanel() {
        return backgroundPanel;
    }

    public IPanel getContentPanel() {
        return contentPanel;
    }
}
