/*
 * Reports the device scale and the graphics width and height in one object whose "result" field
 * holds the fixed text "getStageSize".
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;

public class GetStageSizeHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        JMBasicObject<JMNode> jmNodes = new JMBasicObject<JMNode>("result", new JMText("getStageSize"));
        jmNodes.put("scale", GameContext.device().getScale());
        // Width and height are the x and y of two separate graphicsSize() calls.
        jmNodes.put("width", GameContext.graphicsSize().x());
        jmNodes.put("height", GameContext.graphicsSize().y());
        return jmNodes;
    }

}
