/*
 * Runs once widget resources are ready: it may log the elapsed time, then passes the root to the
 * waiting callback. With a FullCycleUIBuilder caller, the root first goes through that caller's
 * activate, which adds the message box. The public constructor sets no caller, so the root is
 * passed on as it is.
 */
package com.bralevo.game.view;

import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.widget.ParentWidget;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Logger;

import java.util.Map;

import playn.core.PlayN;

public class ResourcesCallback implements Callback<Void> {

    private final ParentWidget parent;
    private final FullCycleUIBuilder caller;
    private final Map<String, Object> map;
    private final Callback<ParentWidget> callback;
    /**
     * Zero unless the five-argument constructor sets it; the dev-mode log measures time from this
     * value.
     */
    private final double startTime;

    public ResourcesCallback(ParentWidget rootPanel, Map<String, Object> widgets, Callback<ParentWidget> callback) {
        this.parent = rootPanel;
        this.caller = null;
        this.map = widgets;
        this.callback = callback;
        this.startTime = 0;
    }

    ResourcesCallback(FullCycleUIBuilder caller, ParentWidget rootPanel, Map<String, Object> widgets, Callback<ParentWidget> callback) {
        this.parent = rootPanel;
        this.caller = caller;
        this.map = widgets;
        this.callback = callback;
        this.startTime = 0;
    }

    ResourcesCallback(FullCycleUIBuilder caller, ParentWidget rootPanel, Map<String, Object> widgets, Callback<ParentWidget> callback, double startTime) {
        this.parent = rootPanel;
        this.caller = caller;
        this.map = widgets;
        this.callback = callback;
        this.startTime = startTime;
    }

    @Override
    public void onSuccess(Void result) {
        if (AppKeysHolder.isDevMode()) {
            // With startTime 0, the logged value is PlayN's current time rather than a duration.
            double time = PlayN.currentTime() - startTime;
            Logger.debug("All reasources has been initialized!");
            Logger.debug("Total spending time : " + time);
        }
        if (caller != null) {
            callback.onSuccess(this.caller.activate(parent, map));
        } else {
            callback.onSuccess(parent);
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        // Failures are passed to callback.onFailure, so the completion handler sees them.
        callback.onFailure(cause);
    }
}
