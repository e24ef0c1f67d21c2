package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform closes the scene the game shows over its main one (help, paytable). */
public class CloseSceneRequest extends PlatformRequest {

    public CloseSceneRequest(EventBus eventBus) {
        super(eventBus, "CloseSceneRequest");
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        fire(new CloseSceneEvent());
    }
}
