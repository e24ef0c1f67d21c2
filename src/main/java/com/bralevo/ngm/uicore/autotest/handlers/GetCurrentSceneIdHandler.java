/*
 * Answers with {"id": ...} holding the current scene's id.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.autotest.TestRequestHandler;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;

public class GetCurrentSceneIdHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        JMBasicObject<JMNode> result = new JMBasicObject<>();
        Scene currentScene = Stage.getCurrentScene();
        // Placeholder sent when the stage has no current scene, so the handler answers instead of
        // failing.
        String id = "[unknown]";
        if (currentScene != null) {
            id = currentScene.getId();
        }
        result.put("id", id);
        return result;
    }
}
