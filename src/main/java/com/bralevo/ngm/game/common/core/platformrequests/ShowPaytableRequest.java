/*
 * Turns the platform's show-paytable message into a PaytableEvent fired on the given bus or, when
 * null, the game's.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.PaytableEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform opens the game's paytable. */
public class ShowPaytableRequest extends PlatformRequest {

    public ShowPaytableRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SHOW_PAYTABLE_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // The message content is ignored and the platform gets no reply through the callback.
        fire(new PaytableEvent());
    }
}
