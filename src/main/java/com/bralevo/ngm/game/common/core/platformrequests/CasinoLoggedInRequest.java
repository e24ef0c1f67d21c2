/*
 * Turns the platform's casino login message into a CasinoLoggedInEvent fired on the bus given, or
 * the game's bus when none is.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.CasinoLoggedInEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform tells whether it (re)logged in to the casino. */
public class CasinoLoggedInRequest extends PlatformRequest {

    public CasinoLoggedInRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.CASINO_LOGGED_IN_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // The "loggedIn" key wins; without it "value" is read, and with neither the flag is false.
        fire(new CasinoLoggedInEvent(request.optBoolean("loggedIn", request.optBoolean("value"))));
    }
}
