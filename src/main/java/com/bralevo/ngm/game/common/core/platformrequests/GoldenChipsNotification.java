/*
 * Parses the platform's golden chips into an Integer map and fires it as a GoldenChipsUpdateEvent
 * on the game's bus.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.ngm.game.common.core.platformrequests.event.GoldenChipsUpdateEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform sends the player's golden chips: {"goldenChips": {value: amount}}. */
public class GoldenChipsNotification extends PlatformRequest {

    public GoldenChipsNotification() {
        super(null, IPlatformRequest.GOLDEN_CHIPS_NOTIFICATION);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        Map<Integer, Integer> chips = new HashMap<>();
        // A missing or non-object "goldenChips" leaves the map empty, so an update with no chips
        // still fires.
        JSONObject json = request.optJSONObject("goldenChips");
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Keys come as strings: {"5": 3} becomes 5 -> 3; an unreadable count throws
                // JSONException and no event fires.
                chips.put(Integer.valueOf(key), json.getInt(key));
            }
        }
        fire(new GoldenChipsUpdateEvent(chips));
    }
}
