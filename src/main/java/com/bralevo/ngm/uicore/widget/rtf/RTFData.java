/*
 * Maps type names to rich-text node classes and parser classes in two static factories, and holds
 * one document as a tree under a root node. A parser chosen by name or by configuration produces
 * the data; setup configures the root from an object, createLayout turns the tree into a Box tree
 * for rendering, and getLeafs walks the tree for its leaf nodes. Both factories are filled once in
 * the static block with the names block, text and image for nodes and jmm, sharp and html for
 * parsers.
 */
package com.bralevo.ngm.uicore.widget.rtf;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.widget.rtf.layout.Box;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFBlockNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFImageNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFRootNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFTextNode;
import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFJMNodeParser;
import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFParser;
import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFSharpParser;
import com.bralevo.ngm.uicore.widget.rtf.parsers.html.RTFHtmlParser;
import com.bralevo.utils.Configurable;
import com.bralevo.utils.reflection.TypeFactory;

import java.util.ArrayList;
import java.util.List;

public class RTFData implements Configurable<JMObject<JMNode>> {
    private static final TypeFactory<RTFNode> fNodes = new TypeFactory<>("[RTFNodeFactory] ");
    private static final TypeFactory<RTFParser> fParsers = new TypeFactory<>("[RTFParserFactory] ");
    static {
        fNodes.allowOverride(true);
        fNodes.register("block", RTFBlockNode.class);
        fNodes.register("text", RTFTextNode.class);
        fNodes.register("image", RTFImageNode.class);

        fParsers.allowOverride(true);
        fParsers.register("jmm", RTFJMNodeParser.class);
        fParsers.register("sharp", RTFSharpParser.class);
        fParsers.register("html", RTFHtmlParser.class);
    }

    public static RTFNode createNode(String type) {
        return fNodes.create(type);
    }

    /**
     * The "jmm" parser is the fallback wherever no parser is named.
     */
    public static RTFParser getDefaultParser() {
        return fParsers.getInstance("jmm");
    }

    public static RTFParser getParser(String type) {
        return fParsers.getInstance(type);
    }

    /**
     * A plain value is taken as a parser name, e.g. "html"; an object makes a new parser of its
     * "type" and passes the whole object to that parser's setup; any other node kind falls back to
     * the default parser.
     */
    public static RTFParser getParser(JMNode cfg) {
        RTFParser parser;
        if (JMHelper.isValue(cfg)) {
            parser = getParser(JMHelper.asValue(cfg).asText());
        } else if (JMHelper.isObject(cfg)) {
            JMObject<JMNode> ocfg = (JMObject<JMNode>) cfg;
            parser = fParsers.create(ocfg.getString("type"));
            parser.setup(ocfg);
        } else {
            parser = getDefaultParser();
        }
        return parser;
    }

    private RTFNode root;

    {
        // Set in the instance initializer so every instance already has a root before setup or
        // getRoot is called.
        root = new RTFRootNode();
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        getRoot().setup(cfg);
    }

    public RTFNode getRoot() {
        return root;
    }

    /**
     * Styles are merged starting at the root with no inherited style before the render boxes are
     * built, and this happens again on every call.
     */
    public Box createLayout() {
        getRoot().mergeStyle(null);
        return root.createRenderBox();
    }

    /**
     * Leaves are collected depth first in child order, e.g. a root holding a block with text A and
     * image B, followed by text C, yields [A, B, C].
     */
    public List<RTFNode> getLeafs() {
        ArrayList<RTFNode> list = new ArrayList<RTFNode>();
        createLeafs(root, list);
        return list;
    }

    /**
     * The starting node itself is never added, and a non-leaf child with no children contributes
     * nothing.
     */
    private void createLeafs(RTFNode parent, List<RTFNode> list) {
        if (parent.hasChildren()) {
            for (RTFNode child : parent.getChildren()) {
                if (child.isLeaf()) {
                    list.add(child);
                } else {
                    createLeafs(child, list);
                }
            }
        }
    }
}
