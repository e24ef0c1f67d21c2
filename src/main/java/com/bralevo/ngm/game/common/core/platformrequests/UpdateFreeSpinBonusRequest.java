/*
 * Turns the platform's bonus update into an UpdateFreeSpinsBonusEvent with the free spins left,
 * fired on the game's bus.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.ngm.game.common.core.platformrequests.event.UpdateFreeSpinsBonusEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform updates the free spins left of the bonus. */
public class UpdateFreeSpinBonusRequest extends PlatformRequest {

    public UpdateFreeSpinBonusRequest() {
        super(null, IPlatformRequest.PLATFORM_UPDATE_FSB_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // A missing or non-numeric "freeSpinsCount" becomes 0 through optInt, so the event then
        // carries 0 spins.
        fire(new UpdateFreeSpinsBonusEvent(request.optInt("freeSpinsCount")));
    }
}
