/*
 * Reports a single "active" boolean: true only when the requested id matches the current scene and
 * that scene's root is visible.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;

public class CheckSceneActiveHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        String id = request.getString("id", "");
        boolean active = false;

        Scene<?> currentScene = AutotestApi.getStage().current();
        // An empty or absent id, or one that differs from the current scene's id, leaves active
        // false and skips the visibility check.
        if (!id.isEmpty() && currentScene.getId().equals(id)) {
            active = currentScene.getRoot().isVisible(true);
        }

        JMBasicObject<JMNode> result = new JMBasicObject<JMNode>();
        result.put("active", active);

        return result;
    }

}
