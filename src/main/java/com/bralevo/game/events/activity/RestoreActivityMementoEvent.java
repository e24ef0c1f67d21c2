/*
 * Event carrying a scene, whose dispatch hands that scene, not the event, to
 * RestoreActivityMementoHandler.handle.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.events.Event;

public class RestoreActivityMementoEvent extends Event<RestoreActivityMementoHandler> {

    private Scene scene;

    public RestoreActivityMementoEvent(Scene scene) {
        this.scene = scene;
    }

    @Override
    public Class<RestoreActivityMementoHandler> associatedHandler() {
        return RestoreActivityMementoHandler.class;
    }

    @Override
    protected void dispatch(RestoreActivityMementoHandler handler) {
        handler.handle(scene);
    }

}
