/*
 * Answers the autotest request by firing a CloseSceneEvent on the shared GameContext event bus and
 * replying with an object whose "closed" field is true; the request's contents are never read.
 */
package com.bralevo.ngm.game.common.core.autotest;

import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.game.common.core.platformrequests.event.CloseSceneEvent;

/** Test request "closeScene": closes the open scene as the platform's close request does. */
public class CloseSceneHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        GameContext.eventBus().fireEvent(new CloseSceneEvent());
        JMBasicObject<JMNode> result = new JMBasicObject<JMNode>();
        // The reply is built right after firing, without checking what any handler did, so
        // "closed" is true in every case.
        result.put("closed", true);
        return result;
    }
}
