/*
 * Answers a tutorial page question with the page id and one tooltip offset, built by
 * RemotePlatformMessenger.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import pythagoras.i.Point;

/** The platform asks a tutorial page: the game answers with its tooltips. */
public class ShowTutorialPageRequest extends PlatformRequest {

    public ShowTutorialPageRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SHOW_TUTORIAL_PAGE_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        Map<String, Point> offsets = new HashMap<>();
        // Only a "default" entry at (0, 0) is sent, so every page gets the same zero offset.
        offsets.put("default", new Point(0, 0));
        if (callback != null) {
            // optString returns a default instead of throwing when "pageId" is missing; with a
            // null callback no answer is built.
            callback.done(RemotePlatformMessenger.generateShowTutorialPageResponse(request.optString("pageId"), offsets));
        }
    }
}
