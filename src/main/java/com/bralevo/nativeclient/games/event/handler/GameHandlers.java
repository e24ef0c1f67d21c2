/*
 * Adds lobby callbacks to the event bus of whichever game core is current and wraps each event in
 * a core-neutral adapter. currentCore is static and starts at core 1.9. switchToCore affects only
 * registrations made after it, so existing handlers stay on the bus they were added to. Each add
 * method returns the HandlerRegistration from the bus it used, or null where the current core has
 * no such event here.
 */
package com.bralevo.nativeclient.games.event.handler;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.activity.ActivityWasShownEvent;
import com.bralevo.game.events.activity.LoadingResourceEvent;
import com.bralevo.game.events.activity.LoadingResourceEventHandler;
import com.bralevo.game.events.activity.ResizeScreenHandler;
import com.bralevo.nativeclient.context.helper.CoreVersion;
import com.bralevo.nativeclient.games.event.adapter.GameSceneVisibleEventAdapter;
import com.bralevo.nativeclient.games.event.adapter.LoadingResourceEventAdapter;
import com.bralevo.nativeclient.games.event.adapter.ResizeScreenEventAdapter;
import com.bralevo.ngm.uicore.events.common.ProgressEvent;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;

/**
 * Registers lobby callbacks on the running game core's events and hands them the core-neutral
 * adapters: core 1.9 through the GameContext event bus, core 2 through its Events bus.
 */
public class GameHandlers {

    public interface HandlerCallback<T> {
        void handleEvent(T aEvent);
    }

    private static CoreVersion currentCore = CoreVersion.CORE19;

    public static void switchToCore(CoreVersion core) {
        currentCore = core;
    }

    public static HandlerRegistration addLoadingResourceHandler(final HandlerCallback<LoadingResourceEventAdapter> callback) {
        // Core 1.9 reports a whole-number percent directly. Every other core, desktop included,
        // falls through to core 2's ProgressEvent.
        if (currentCore == CoreVersion.CORE19) {
            return GameContext.eventBus().addHandler(LoadingResourceEventHandler.class, new LoadingResourceEventHandler() {
                @Override
                public void resourceLoaded(LoadingResourceEvent event) {
                    callback.handleEvent(new LoadingResourceEventAdapter(event.getPercent()));
                }
            });
        }
        return Events.addHandler(ProgressEvent.class, new Handler<ProgressEvent>() {
            @Override
            public void handle(ProgressEvent event) {
                // Core 2's progress is multiplied by 100 and truncated by the int cast; for
                // example, 0.456 gives 45.
                callback.handleEvent(new LoadingResourceEventAdapter((int) (event.getProgress() * 100)));
            }
        });
    }

    public static HandlerRegistration addResizeScreenHandler(final HandlerCallback<ResizeScreenEventAdapter> callback) {
        // Only core 1.9 gets a resize handler here. For any other core the caller receives null
        // instead of a registration and must allow for that.
        if (currentCore != CoreVersion.CORE19) {
            return null;
        }
        return GameContext.eventBus().addHandler(ResizeScreenHandler.class, new ResizeScreenHandler() {
            @Override
            public void resizeScreen(int newWidth, int newHeight) {
                callback.handleEvent(new ResizeScreenEventAdapter(newWidth, newHeight));
            }
        });
    }

    public static HandlerRegistration addGameSceneVisibleHandler(final HandlerCallback<GameSceneVisibleEventAdapter> callback) {
        // The scene-visible handler always goes on the GameContext bus, whatever the current core.
        return GameContext.eventBus().addHandler(ActivityWasShownEvent.Handler.class, new ActivityWasShownEvent.Handler() {
            @Override
            public void handle(ActivityWasShownEvent event) {
                callback.handleEvent(new GameSceneVisibleEventAdapter());
            }
        });
    }
}
