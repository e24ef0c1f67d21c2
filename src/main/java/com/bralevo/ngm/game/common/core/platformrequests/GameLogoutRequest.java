/*
 * Turns the platform's logout message into a GameLogoutEvent; the message's other content is not
 * read.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.ngm.game.common.core.platformrequests.event.GameLogoutEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform logs the game out. */
public class GameLogoutRequest extends PlatformRequest {

    public GameLogoutRequest() {
        // No bus is passed, so fire uses the game's bus from GameContext each time.
        super(null, IPlatformRequest.GAME_LOGOUT_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        fire(new GameLogoutEvent());
    }
}
