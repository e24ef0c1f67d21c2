/*
 * Carries a request to switch to a given scene class, plus a flag about attaching it to the
 * platform, to an ActivateGameScreenHandler; dispatch hands over the whole event, so the handler
 * reads both values through the getters.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.events.Event;

public class ActivateGameScreenEvent extends Event<ActivateGameScreenHandler> {

    private final Class<? extends Scene<?>> activityForActivate;

    /**
     * Stored unchanged and only exposed through isAttachToPlatform; this class does not act on the
     * flag itself.
     */
    private final boolean attachToPlatform;

    public ActivateGameScreenEvent(Class<? extends Scene<?>> activity, boolean attachToPlatform) {
        this.activityForActivate = activity;
        this.attachToPlatform = attachToPlatform;
    }

    @Override
    public Class<ActivateGameScreenHandler> associatedHandler() {
        return ActivateGameScreenHandler.class;
    }

    @Override
    protected void dispatch(ActivateGameScreenHandler handler) {
        handler.activateGameScreen(this);
    }

    public Class<? extends Scene<?>> getActivityForActivate() {
        return activityForActivate;
    }

    public boolean isAttachToPlatform() {
        return attachToPlatform;
    }
}
