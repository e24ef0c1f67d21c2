/*
 * Carries one boolean to a DisableGameScreenHandler, which receives the whole event and reads the
 * value through isDisabled.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Event;

public class DisableGameScreenEvent extends Event<DisableGameScreenHandler> {

    /**
     * Set once in the constructor; both true and false travel through this same event type.
     */
    private final boolean disabled;

    public DisableGameScreenEvent(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public Class<DisableGameScreenHandler> associatedHandler() {
        return DisableGameScreenHandler.class;
    }

    @Override
    protected void dispatch(DisableGameScreenHandler handler) {
        handler.handle(this);
    }

    public boolean isDisabled() {
        return disabled;
    }
}
