package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.log.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/** A button the game added to the platform's menu was pressed; the game only notes it. */
public class GameButtonActionRequest extends PlatformRequest {

    public GameButtonActionRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.GAME_BUTTON_ACTION_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        Logger.info("[GameButtonActionRequest] " + request);
    }
}
