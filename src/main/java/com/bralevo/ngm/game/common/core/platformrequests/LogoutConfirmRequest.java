/*
 * Answers every logout confirmation question with the confirm response, without checking game
 * state.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform asks whether the game may log out: it may. */
public class LogoutConfirmRequest extends PlatformRequest {

    public LogoutConfirmRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.LOGOUT_CONFIRM_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // The reply carries only the classifier LOGOUT_CONFIRM_RESPONS; with a null callback no
        // reply goes out.
        respond(callback, IPlatformRequest.LOGOUT_CONFIRM_RESPONS);
    }
}
