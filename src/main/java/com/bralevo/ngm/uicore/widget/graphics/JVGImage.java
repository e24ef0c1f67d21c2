/*
 * Builds a vector image from the config's data array, creating and setting up one VectorItem per
 * entry and appending it after the base setup, so shapes paint in array order.
 */
package com.bralevo.ngm.uicore.widget.graphics;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.JMM;

public class JVGImage extends VectorImage {

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        JMArray<JMObject<JMNode>> shapes = JMM.toArray(cfg.get("data"));
        for (JMObject<JMNode> scfg: shapes) {
            VectorItem shape = new VectorItem();
            shape.setup(scfg);
            items.add(shape);
        }	
    }

}
