/*
 * Fires a SwitchGameModeEvent for REAL on each switch-to-real message, the same event
 * SwitchGameModeRequest fires for a named mode.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.game.UserContext;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform switches the game to real money. */
public class SwitchToRealRequest extends PlatformRequest {

    public SwitchToRealRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SWITCH_TO_REAL);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // The mode is fixed, so no key of the message is read and bad content cannot make it
        // throw.
        fire(new SwitchGameModeEvent(UserContext.GameMode.REAL));
    }
}
