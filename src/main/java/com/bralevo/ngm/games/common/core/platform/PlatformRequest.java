package com.bralevo.ngm.games.common.core.platform;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.game.common.core.platformrequests.IRequest;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.events.EventBus;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.utils.log.Logger;

/**
 * A platform request of a core-2 game, recognised by its "classifier"; {@link #execute(JMObject,
 * IMessageCallback)} gets the parsed message and fires its events on the target bus.
 */
public abstract class PlatformRequest implements IRequest {

    private final EventBus targetBus;
    private final String classifier;

    protected PlatformRequest(EventBus targetBus, String classifier) {
        this.targetBus = targetBus;
        this.classifier = classifier;
    }

    @Override
    public boolean checkRequestType(String request) {
        JMObject<JMNode> object = parse(request);
        return object != null && classifier.equals(object.getString("classifier"));
    }

    @Override
    public void execute(String request, IMessageCallback<String> callback) {
        JMObject<JMNode> object = parse(request);
        if (object != null) {
            execute(object, callback);
        }
    }

    public abstract void execute(JMObject<JMNode> object, IMessageCallback<String> callback);

    /** Fires on the target bus, or on the project's bus when none was given. */
    protected void fireEvent(Event event) {
        if (targetBus != null) {
            targetBus.fireEvent(event);
        } else {
            Events.fire(event);
        }
    }

    private static JMObject<JMNode> parse(String request) {
        if (request == null) {
            return null;
        }
        try {
            return JMM.parse(request);
        } catch (RuntimeException e) {
            Logger.error("[PlatformRequest] Bad request: " + request, e);
            return null;
        }
    }
}
