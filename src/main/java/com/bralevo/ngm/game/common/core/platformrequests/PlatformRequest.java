package com.bralevo.ngm.game.common.core.platformrequests;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.Event;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.utils.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A platform request recognised by its "classifier" (the JSON messages of
 * {@link RemotePlatformMessenger}); {@link #handle} gets the parsed message.
 */
public abstract class PlatformRequest implements IRequest {

    private final EventBus eventBus;
    private final String classifier;

    protected PlatformRequest(EventBus eventBus, String classifier) {
        this.eventBus = eventBus;
        this.classifier = classifier;
    }

    @Override
    public boolean checkRequestType(String request) {
        JSONObject json = parse(request);
        return json != null && classifier.equals(json.optString("classifier"));
    }

    @Override
    public void execute(String request, IMessageCallback<String> callback) {
        JSONObject json = parse(request);
        try {
            handle(json, callback);
        } catch (JSONException e) {
            Logger.error("[" + getClass().getSimpleName() + "] Bad request: " + request, e);
        }
    }

    protected abstract void handle(JSONObject request, IMessageCallback<String> callback) throws JSONException;

    /** Fires an event on the bus given, or on the game's bus when none was given. */
    protected void fire(Event<?> event) {
        (eventBus != null ? eventBus : GameContext.eventBus()).fireEvent(event);
    }

    /** Answers the platform with a message of the classifier given. */
    protected static void respond(IMessageCallback<String> callback, String classifier) {
        if (callback != null) {
            callback.done("{\"classifier\": \"" + classifier + "\"}");
        }
    }

    private static JSONObject parse(String request) {
        if (request == null) {
            return null;
        }
        try {
            return new JSONObject(request);
        } catch (JSONException e) {
            return null;
        }
    }
}
