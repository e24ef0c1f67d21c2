/*
 * Turns the platform's balance message into a SetGameBalanceEvent with a long amount.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.platformrequests.event.SetGameBalanceEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform sets the balance the game shows. */
public class SetGameBalanceRequest extends PlatformRequest {

    public SetGameBalanceRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.SET_GAME_BALANCE_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // "balance" is read first and "amount" is its fallback; optLong gives 0 when both are
        // missing, so {} fires an event with 0.
        fire(new SetGameBalanceEvent(request.optLong("balance", request.optLong("amount"))));
    }
}
