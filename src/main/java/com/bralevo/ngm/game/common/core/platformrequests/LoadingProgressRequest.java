/*
 * Answers the platform's loading-progress question with a progress of 0 or 100; there are no
 * values in between.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform asks how far the game has loaded. */
public class LoadingProgressRequest extends PlatformRequest {

    public LoadingProgressRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.LOADING_PROGRESS_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        if (callback != null) {
            // Progress is 0 while GameContext's loading screen is shown and 100 once it is not,
            // e.g. {"classifier": LOADING_PROGRESS, "progress": 100}.
            callback.done("{\"classifier\": \"" + IPlatformRequest.LOADING_PROGRESS + "\", \"progress\": " + (GameContext.loadingScreen().isShown() ? 0 : 100) + "}");
        }
    }
}
