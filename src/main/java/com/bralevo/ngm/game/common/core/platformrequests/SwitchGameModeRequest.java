/*
 * Reads the mode name the platform sends and fires it as a SwitchGameModeEvent on the given bus or
 * the game's.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.SwitchGameModeEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.game.UserContext;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform switches the game mode (REAL, DEMO, FOR_FUN, GAME_BONUS). */
public class SwitchGameModeRequest extends PlatformRequest {

    public SwitchGameModeRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SWITCH_GAME_MODE);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // getString throws JSONException when "mode" is missing, and execute logs it; Locale.ROOT
        // upper-casing turns "real" into REAL on any device locale.
        fire(new SwitchGameModeEvent(UserContext.GameMode.valueOf(request.getString("mode").toUpperCase(java.util.Locale.ROOT))));
    }
}
