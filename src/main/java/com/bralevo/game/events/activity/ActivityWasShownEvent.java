/*
 * Event carrying the scene given to its constructor; its nested Handler interface is both the key
 * it is fired under and the receiver of handle(this).
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.events.Event;
import com.bralevo.game.view.View;

public class ActivityWasShownEvent extends Event<ActivityWasShownEvent.Handler> {

    private final Scene<? extends View> scene;

    public ActivityWasShownEvent(Scene<? extends View> scene) {
        this.scene = scene;
    }

    /**
     * Extends the bus Handler by its full name because this nested type's simple name hides it
     * inside the class.
     */
    public interface Handler extends com.bralevo.game.events.Handler {

        void handle(ActivityWasShownEvent event);
    }

    public Scene<? extends View> getScene() {
        return scene;
    }

    @Override
    public Class<Handler> associatedHandler() {
        return Handler.class;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.handle(this);
    }

}
