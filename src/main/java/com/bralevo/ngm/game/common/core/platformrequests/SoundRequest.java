/*
 * Turns the platform's sound message into a MuteSoundEvent carrying the inverse of the flag sent.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.MuteSoundEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform turns the game's sound on or off. */
public class SoundRequest extends PlatformRequest {

    public SoundRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SET_SOUND_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // "enabled" wins over "value", and with neither the sound counts as enabled, so the event
        // carries mute false; {"enabled": false} gives mute true.
        fire(new MuteSoundEvent(!request.optBoolean("enabled", request.optBoolean("value", true))));
    }
}
