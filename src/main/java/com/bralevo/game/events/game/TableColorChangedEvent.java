/*
 * Carries a single color to a TableColorChangedHandler; dispatch passes the color rather than the
 * event.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;
import com.bralevo.ui.Color;

public class TableColorChangedEvent extends Event<TableColorChangedHandler> {

    /**
     * Set only by the constructor, and no getter exposes it, so handlers see it only as the
     * dispatch argument.
     */
    private Color color;

    public TableColorChangedEvent(Color color) {
        this.color = color;
    }

    @Override
    public Class<TableColorChangedHandler> associatedHandler() {
        return TableColorChangedHandler.class;
    }

    @Override
    protected void dispatch(TableColorChangedHandler handler) {
        handler.onTableColorChange(this.color);
    }
}
