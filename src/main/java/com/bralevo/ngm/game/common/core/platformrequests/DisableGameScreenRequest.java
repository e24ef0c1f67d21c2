/*
 * Turns the platform's disable-screen message into a DisableGameScreenEvent with one flag, fired
 * on the given bus or the game's.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.DisableGameScreenEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform disables (or enables again) the game's screen. */
public class DisableGameScreenRequest extends PlatformRequest {

    public DisableGameScreenRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.DISABLE_GAME_SCREEN_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // "disabled" is read first, "value" only when "disabled" is absent or not a boolean, and
        // false when neither gives one.
        fire(new DisableGameScreenEvent(request.optBoolean("disabled", request.optBoolean("value"))));
    }
}
