/*
 * Turns the platform's pause message into a PauseGameEvent fired on the game's bus.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.ngm.game.common.core.platformrequests.event.PauseGameEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform pauses or resumes the game. */
public class PauseGameRequest extends PlatformRequest {

    public PauseGameRequest() {
        super(null, IPlatformRequest.PAUSE_GAME_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // "pause" wins over "value"; with neither key the event carries true, so a bare message
        // carries pause true.
        fire(new PauseGameEvent(request.optBoolean("pause", request.optBoolean("value", true))));
    }
}
