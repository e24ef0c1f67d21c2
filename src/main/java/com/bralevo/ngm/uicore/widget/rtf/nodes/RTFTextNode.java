package com.bralevo.ngm.uicore.widget.rtf.nodes;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;

/**
 * A run of text; a leaf. Text that follows it in its parent may be appended to it.
 */
public class RTFTextNode extends RTFNode {

    private String text = "";

    public RTFTextNode() {
    }

    public RTFTextNode(String text) {
        setText(text);
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg != null && cfg.isValue("text")) {
            setText(cfg.getString("text"));
        }
    }

    @Override
    public JMObject<JMNode> getConfig() {
        JMObject<JMNode> cfg = super.getConfig();
        cfg.put("type", "text");
        cfg.put("text", text);
        return cfg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** Whether following text may be joined to this node. */
    public boolean isAppendable() {
        return true;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    /** A text node that stands alone (a line feed): nothing is appended to it. */
    public static class Single extends RTFTextNode {

        @Override
        public boolean isAppendable() {
            return false;
        }
    }
}
