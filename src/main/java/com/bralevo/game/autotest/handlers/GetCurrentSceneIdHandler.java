/*
 * Returns the current scene's id under "id", or the placeholder "[unknown]" when the stage has no
 * current scene.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.activity.Scene;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;

public class GetCurrentSceneIdHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        JMBasicObject<JMNode> result = new JMBasicObject<JMNode>();
        Scene currentScene = AutotestApi.getStage().current();
        // Unlike the other handlers, this one tolerates a null current scene instead of failing on
        // it.
        String id = "[unknown]";
        if (currentScene != null) {
            id = currentScene.getId();
        }

        result.put("id", id);

        return result;
    }
}
