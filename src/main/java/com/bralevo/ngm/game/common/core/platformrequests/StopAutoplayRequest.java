/*
 * Turns the platform's stop-autoplay message into a StopAutoPlayEvent with no data.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.StopAutoPlayEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform stops the game's autoplay. */
public class StopAutoplayRequest extends PlatformRequest {

    public StopAutoplayRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.STOP_AUTOPLAY_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // The message body is never read; the event goes to the bus given, or GameContext's bus
        // when that was null.
        fire(new StopAutoPlayEvent());
    }
}
