/*
 * Carries two booleans to a TurnOffMenuHandler, passed in the order disabled then visible.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class TurnOffMenuEvent extends Event<TurnOffMenuHandler> {
    private boolean disabled;
    private boolean visible;

    /**
     * Private no-argument constructor, reachable only by chaining from the public one, so every
     * instance created outside this class sets both flags.
     */
    private TurnOffMenuEvent(){
    }

    public TurnOffMenuEvent(boolean disabled, boolean visible) {
        this();

        this.disabled = disabled;
        this.visible = visible;
    }

    @Override
    public Class<TurnOffMenuHandler> associatedHandler() {
        return TurnOffMenuHandler.class;
    }

    @Override
    protected void dispatch(TurnOffMenuHandler handler) {
        handler.turnOffMenu(disabled, visible);
    }
}
