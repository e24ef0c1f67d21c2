/*
 * Turns the platform's show-settings message into a ShowSettingsEvent fired on the given bus or,
 * when null, the game's.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.ShowSettingsEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform opens the game's settings. */
public class ShowSettingsRequest extends PlatformRequest {

    public ShowSettingsRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SHOW_SETTINGS_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // No field of the message is read and the callback stays unused, so the platform gets no
        // answer.
        fire(new ShowSettingsEvent());
    }
}
