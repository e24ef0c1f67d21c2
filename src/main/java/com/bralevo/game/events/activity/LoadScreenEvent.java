/*
 * Event naming the scene class to activate, passed to LoadScreenHandler.onLoad. Either it asks
 * handlers to use the platform's own scene factory and UI builder, or it carries a specific
 * factory and builder for them to use.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.activity.SceneFactory;
import com.bralevo.game.events.Event;
import com.bralevo.game.view.UIBuilder;

public class LoadScreenEvent extends Event<LoadScreenHandler> {

    private Class<? extends Scene<?>> activity;
    private UIBuilder uiBuilder;
    private SceneFactory sceneFactory;
    private boolean usePlatformActivityFactoryAndBuilder;

    /**
     * Sets the platform flag; the factory and builder stay null, so handlers should consult
     * usePlatformActivityFactoryAndBuilder before the getters.
     */
    public LoadScreenEvent(Class<? extends Scene<?>> activity) {
        this.activity = activity;
        usePlatformActivityFactoryAndBuilder = true;
    }

    /**
     * Leaves the platform flag false, so the supplied factory and builder are the ones to use;
     * nothing here checks them for null.
     */
    public LoadScreenEvent(Class<? extends Scene<?>> activity, SceneFactory sceneFactory, UIBuilder uiBuilder) {
        this.activity = activity;
        this.uiBuilder = uiBuilder;
        this.sceneFactory = sceneFactory;
    }

    public Class<? extends Scene<?>> screenToActivate() {
        return activity;
    }

    public UIBuilder getUiBuilder() {
        return uiBuilder;
    }

    public SceneFactory getSceneFactory() {
        return sceneFactory;
    }

    @Override
    public Class<LoadScreenHandler> associatedHandler() {
        return LoadScreenHandler.class;
    }

    @Override
    protected void dispatch(LoadScreenHandler handler) {
        handler.onLoad(this);
    }

    @Override
    public String toString() {
        // Appends "(activity=" plus the scene class's toString and ")" to the base class-name
        // text.
        return new StringBuilder(super.toString()).append("(activity=").append(activity).append(")").toString();
    }

    public boolean usePlatformActivityFactoryAndBuilder() {
        return usePlatformActivityFactoryAndBuilder;
    }
}
