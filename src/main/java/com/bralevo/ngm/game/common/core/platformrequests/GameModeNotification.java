/*
 * Reads the game mode the platform reports and fires it as a GameModeNotificationEvent on the
 * game's bus.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.ngm.game.common.core.platformrequests.event.GameModeNotificationEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.game.UserContext;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform tells the game mode it plays in. */
public class GameModeNotification extends PlatformRequest {

    public GameModeNotification() {
        super(null, IPlatformRequest.GAME_MODE_NOTIFICATION);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // getString throws JSONException when "mode" is missing, which execute logs; upper-casing
        // with Locale.ROOT lets "real" match REAL whatever the device locale.
        fire(new GameModeNotificationEvent(UserContext.GameMode.valueOf(request.getString("mode").toUpperCase(java.util.Locale.ROOT))));
    }
}
