/*
 * Answers with the stage width and height and a scale, tagged "result": "getStageSize". The scale
 * is the display's viewport value times its pixel ratio; for example, 1.5 times 2 gives 3.
 */
package com.bralevo.ngm.uicore.autotest.handlers;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.uicore.autotest.TestRequestHandler;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Stage;

public class GetStageSizeHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        JMBasicObject<JMNode> jmNodes = new JMBasicObject<JMNode>("result", new JMText("getStageSize"));
        jmNodes.put("scale", Device.getDisplay().getViewportValue() * Device.getDisplay().getPixelRatio());
        jmNodes.put("width", Stage.width());
        jmNodes.put("height", Stage.height());
        return jmNodes;
    }
}
