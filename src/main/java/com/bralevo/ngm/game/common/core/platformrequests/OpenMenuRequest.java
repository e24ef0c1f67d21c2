/*
 * Turns the platform's open-menu message into an OpenMenuEvent with no data.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.OpenMenuEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform opened its menu. */
public class OpenMenuRequest extends PlatformRequest {

    public OpenMenuRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.OPEN_MENU_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // The message body is not read; the event goes to the bus given, or GameContext's bus when
        // that was null.
        fire(new OpenMenuEvent());
    }
}
