/*
 * Turns the platform's show-help message into a HelpPanelEvent fired on the given bus or, when
 * null, the game's.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.game.HelpPanelEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform opens the game's help. */
public class ShowHelpRequest extends PlatformRequest {

    public ShowHelpRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SHOW_HELP_PANEL_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // Nothing is read from the message and no reply goes back through the callback.
        fire(new HelpPanelEvent());
    }
}
