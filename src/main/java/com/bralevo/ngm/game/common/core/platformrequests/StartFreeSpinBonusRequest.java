/*
 * Turns the platform's start-bonus message into a StartFreeSpinsBonusEvent carrying the free spins
 * count.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.StartFreeSpinsBonusEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform starts a free spins bonus. */
public class StartFreeSpinBonusRequest extends PlatformRequest {

    public StartFreeSpinBonusRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.PLATFORM_START_FSB_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // optInt gives 0 when "freeSpinsCount" is missing or not a number, so such a message still
        // fires, with a count of 0.
        fire(new StartFreeSpinsBonusEvent(request.optInt("freeSpinsCount")));
    }
}
