/*
 * Carries two scene classes, the target and a loading scene to show first, to an
 * ActivateGameScreenWithLoadingHandler; dispatch passes the event itself, so the handler reads
 * both classes through the getters.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.events.Event;

/**
 * Event used to change activity, showing a loading activity first.
 */
public class ActivateGameScreenWithLoadingEvent extends Event<ActivateGameScreenWithLoadingHandler> {

    private final Class<? extends Scene<?>> activityForActivate;

    /**
     * The constructor takes the target first and this loading scene second; both parameters share
     * one type, so swapped arguments still compile.
     */
    private final Class<? extends Scene<?>> loadingActivityForActivate;

    public ActivateGameScreenWithLoadingEvent(Class<? extends Scene<?>> activity, Class<? extends Scene<?>> loadingActivity) {
        this.activityForActivate = activity;
        this.loadingActivityForActivate = loadingActivity;
    }

    @Override
    public Class<ActivateGameScreenWithLoadingHandler> associatedHandler() {
        return ActivateGameScreenWithLoadingHandler.class;
    }

    @Override
    protected void dispatch(ActivateGameScreenWithLoadingHandler handler) {
        handler.activateGameScreenWithLoading(this);
    }

    public Class<? extends Scene<?>> getActivityForActivate() {
        return activityForActivate;
    }

    public Class<? extends Scene<?>> getLoadingActivityForActivate() {
        return loadingActivityForActivate;
    }
}
