/*
 * Answers the platform's close-tutorial message with the matching response classifier and fires no
 * event.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform closes the tutorial. */
public class CloseTutorialRequest extends PlatformRequest {

    public CloseTutorialRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.CLOSE_TUTORIAL_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // respond sends {"classifier": CLOSE_TUTORIAL_RESPONSE} through the callback; with a null
        // callback nothing is sent.
        respond(callback, IPlatformRequest.CLOSE_TUTORIAL_RESPONSE);
    }
}
