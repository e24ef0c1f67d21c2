/*
 * Reports whether the stage's current scene has the requested id and is active, and answers with
 * {"active": ...}.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.autotest.TestRequestHandler;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.stage.Scene;

public class CheckSceneActiveHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        String id = request.getString("id", "");
        boolean active = false;
        Scene currentScene = Stage.getCurrentScene();
        // A missing or empty id leaves active false, and so does an id naming a scene other than
        // the current one.
        if (!id.isEmpty() && currentScene.getId().equals(id)) {
            active = currentScene.isActive();
        }
        JMBasicObject<JMNode> result = new JMBasicObject<>();
        result.put("active", active);
        return result;
    }
}
