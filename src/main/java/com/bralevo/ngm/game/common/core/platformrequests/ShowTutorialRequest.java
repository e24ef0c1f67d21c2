package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.log.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform shows the game's tutorial; the game has no part in it but the pages (see ShowTutorialPageRequest). */
public class ShowTutorialRequest extends PlatformRequest {

    public ShowTutorialRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SHOW_TUTORIAL_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        Logger.info("[ShowTutorialRequest] " + request);
    }
}
