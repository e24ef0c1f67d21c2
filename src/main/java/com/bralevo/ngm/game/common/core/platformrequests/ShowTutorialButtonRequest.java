/*
 * Logs the platform's tutorial-button message and does nothing else: no event fires and no reply
 * is sent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.log.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform shows or hides its tutorial button; the game only notes it. */
public class ShowTutorialButtonRequest extends PlatformRequest {

    public ShowTutorialButtonRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SHOW_TUTORIAL_BUTTON_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // The whole parsed JSON goes into the info log, whatever keys it has.
        Logger.info("[ShowTutorialButtonRequest] " + request);
    }
}
