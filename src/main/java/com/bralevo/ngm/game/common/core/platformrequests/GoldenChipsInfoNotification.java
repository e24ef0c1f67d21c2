/*
 * Turns the platform's golden chips info message into a GoldenChipsInfoEvent with no data, fired
 * on the game's bus.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsInfoEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform asks the game to show its golden chips popup. */
public class GoldenChipsInfoNotification extends PlatformRequest {

    /**
     * Passing null leaves fire to look up GameContext's bus on each message.
     */
    public GoldenChipsInfoNotification() {
        super(null, IPlatformRequest.GOLDEN_CHIPS_INFO_NOTIFICATION);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        fire(new GoldenChipsInfoEvent());
    }
}
