/*
 * Turns the platform's resize message into a ResizeScreenEvent carrying the width and height it
 * sends.
 */
package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.activity.ResizeScreenEvent;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import org.json.JSONException;
import org.json.JSONObject;

/** The platform resizes the game's screen for the device. */
public class DeviceSpecificResizeRequest extends PlatformRequest {

    public DeviceSpecificResizeRequest(EventBus eventBus) {
        super(eventBus, IPlatformRequest.DEVICE_SPECIFIC_RESIZE_REQUEST);
    }

    @Override
    protected void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException {
        // optInt gives 0 for a missing or non-numeric key, so a message with only {"width": 800}
        // fires an 800 by 0 resize.
        fire(new ResizeScreenEvent(request.optInt("width"), request.optInt("height")));
    }
}
