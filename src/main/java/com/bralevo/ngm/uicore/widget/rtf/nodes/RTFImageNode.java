package com.bralevo.ngm.uicore.widget.rtf.nodes;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * An image in rich text; a leaf. Its "src" parameter names the image resource.
 */
public class RTFImageNode extends RTFNode {

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg != null && cfg.isValue("src")) {
            setParam("src", cfg.getString("src"));
        }
    }

    @Override
    public JMObject<JMNode> getConfig() {
        JMObject<JMNode> cfg = super.getConfig();
        cfg.put("type", "image");
        return cfg;
    }

    public String getSource() {
        return getParam("src");
    }

    @Override
    public boolean isLeaf() {
        return true;
    }
}
