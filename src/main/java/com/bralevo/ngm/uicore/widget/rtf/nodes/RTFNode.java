package com.bralevo.ngm.uicore.widget.rtf.nodes;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicArray;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.styles.Style;
import com.bralevo.ngm.uicore.widget.rtf.RTFData;
import com.bralevo.ngm.uicore.widget.rtf.layout.Box;
import com.bralevo.utils.Configurable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node of rich text: its style, its parameters (HTML attributes, "tag"...) and its children.
 * Its configuration is an object with "style", "params" and "content"; each item of "content" is
 * a text (a text node) or an object whose "type" names a registered node kind ("block" when none).
 */
public abstract class RTFNode implements Configurable<JMObject<JMNode>> {

    private RTFNode parent;
    private List<RTFNode> children;
    private Style style;
    /** The "style" object the node was set up from, written back by {@link #getConfig}. */
    private JMObject<JMNode> styleConfig;
    private Style mergedStyle;
    private JMObject<JMNode> params;

    @Override
    public void setup(JMObject<JMNode> cfg) {
        if (cfg == null) return;
        if (cfg.isObject("style")) {
            styleConfig = JMM.toObject(cfg.get("style"));
            getStyle().setup(styleConfig);
        }
        if (cfg.isObject("params")) {
            setParams(JMM.toObject(cfg.get("params")));
        }
        if (cfg.contains("content")) {
            JMArray<JMNode> content = JMM.toArray(cfg.get("content"));
            for (JMNode item : content) {
                RTFNode child;
                if (JMHelper.isObject(item)) {
                    JMObject<JMNode> ocfg = JMM.toObject(item);
                    child = RTFData.createNode(ocfg.getString("type", "block"));
                    child.setup(ocfg);
                } else {
                    child = new RTFTextNode(JMHelper.asValue(item).asText());
                }
                addChildren(child);
            }
        }
    }

    /** The node as configuration, in the form {@link #setup} reads; the style as its config gave it. */
    public JMObject<JMNode> getConfig() {
        JMObject<JMNode> cfg = new JMBasicObject<>();
        if (styleConfig != null) {
            cfg.put("style", styleConfig);
        }
        if (params != null && !params.isEmpty()) {
            cfg.put("params", params);
        }
        if (hasChildren()) {
            JMArray<JMNode> content = new JMBasicArray<>();
            for (RTFNode child : children) {
                content.add(child.getConfig());
            }
            cfg.put("content", content);
        }
        return cfg;
    }

    public Style getStyle() {
        if (style == null) {
            style = createStyle();
        }
        return style;
    }

    protected Style createStyle() {
        return new Style();
    }

    /** The style with inherited properties filled in, as of the last {@link #mergeStyle}. */
    public Style getMergedStyle() {
        return mergedStyle != null ? mergedStyle : getStyle();
    }

    /** Merges this node's style over its parent's merged style, then does so down the subtree. */
    public void mergeStyle(Style parentStyle) {
        mergedStyle = getStyle().merge(parentStyle);
        if (hasChildren()) {
            for (RTFNode child : children) {
                child.mergeStyle(mergedStyle);
            }
        }
    }

    /** The layout box of this node with the boxes of its children. */
    public Box createRenderBox() {
        Box box = createBox();
        if (hasChildren()) {
            for (RTFNode child : children) {
                box.addChildren(child.createRenderBox());
            }
        }
        return box;
    }

    protected Box createBox() {
        return new Box(this);
    }

    public RTFNode getParent() {
        return parent;
    }

    protected void setParent(RTFNode parent) {
        this.parent = parent;
    }

    public boolean isLeaf() {
        return false;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }

    public List<RTFNode> getChildren() {
        return children == null ? Collections.<RTFNode>emptyList() : children;
    }

    public void addChildren(RTFNode node) {
        if (children == null) {
            children = new ArrayList<>();
        }
        node.setParent(this);
        children.add(node);
    }

    public JMObject<JMNode> getParams() {
        return params;
    }

    public void setParams(JMObject<JMNode> params) {
        this.params = params;
    }

    public void setParam(String key, String value) {
        if (params == null) {
            params = new JMBasicObject<>();
        }
        params.put(key, value);
    }

    public String getParam(String key) {
        return params == null ? null : params.getString(key);
    }
}
