/*
 * Turns the platform's menu-move-end message into a MainMenuMoveEvent, fired on the given bus or
 * the game's.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.MainMenuMoveEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform's menu stopped moving over the game. */
public class WidgetMoveEndRequest extends PlatformRequest {

    public WidgetMoveEndRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.WIDGET_MOVE_END);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // The event is built with no arguments, exactly as in WidgetMoveStartRequest, and nothing
        // is read from the message.
        fire(new MainMenuMoveEvent());
    }
}
