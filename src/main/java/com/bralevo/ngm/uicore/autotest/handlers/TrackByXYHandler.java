/*
 * Sends a track interaction for the custom pointer at the request's x/y position to the autotest
 * event manager, timestamped with Project.now(), and replies with result "ok".
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.uicore.autotest.AutotestApi;
import com.bralevo.ngm.uicore.autotest.TestRequestHandler;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.project.Project;

public class TrackByXYHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        // Both defaults are -1, so a missing x or y fails the negative check below; zero is
        // accepted.
        float x = request.getFloat("x", -1f);
        float y = request.getFloat("y", -1f);
        if (x < 0 || y < 0) {
            throw new IllegalArgumentException("Track position is incorrect. " + request);
        }
        AutotestApi.getEventManager().onInteractionTrack(Pointer.CUSTOM, Project.now(), x, y, false);
        return new JMBasicObject<>("result", new JMText("ok"));
    }
}
