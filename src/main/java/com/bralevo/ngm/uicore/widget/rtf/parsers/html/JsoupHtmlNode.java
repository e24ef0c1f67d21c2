/*
 * Adapts jsoup nodes to the parser's HtmlNode view. The static wrap picks a wrapper by node kind:
 * text nodes become TextImpl, elements become ElementImpl, and any other kind becomes a plain
 * JsoupHtmlNode. Child lists and attribute lists are built anew on each call, so callers get fresh
 * lists and not live views of the jsoup tree.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers.html;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A jsoup node seen as an {@link HtmlNode}: elements as {@link HtmlElement}, text nodes as
 * {@link HtmlNode.Text}.
 */
public class JsoupHtmlNode implements HtmlNode {

    protected final Node node;

    protected JsoupHtmlNode(Node node) {
        this.node = node;
    }

    public static HtmlNode wrap(Node node) {
        if (node instanceof TextNode) {
            return new TextImpl((TextNode) node);
        }
        if (node instanceof Element) {
            return new ElementImpl((Element) node);
        }
        return new JsoupHtmlNode(node);
    }

    public static List<HtmlNode> wrap(List<? extends Node> nodes) {
        List<HtmlNode> list = new ArrayList<>(nodes.size());
        for (Node n : nodes) {
            list.add(wrap(n));
        }
        return list;
    }

    @Override
    public String nodeName() {
        return node.nodeName();
    }

    @Override
    public boolean isElement() {
        return node instanceof Element;
    }

    @Override
    public List<? extends HtmlNode> childNodes() {
        // Wraps every child again on each call, so repeated calls cost a full pass over the
        // children.
        return wrap(node.childNodes());
    }

    @Override
    public boolean hasChildNodes() {
        // Counts children without wrapping them, which is cheaper than building the list from
        // childNodes.
        return node.childNodeSize() > 0;
    }

    @Override
    public List<? extends HtmlAttribute> getAttributes() {
        List<HtmlAttribute> list = new ArrayList<>();
        // Each anonymous attribute reads its key and value from the jsoup Attribute it captured.
        for (final Attribute a : node.attributes()) {
            list.add(new HtmlAttribute() {
                @Override
                public String getKey() {
                    return a.getKey();
                }

                @Override
                public String getValue() {
                    return a.getValue();
                }
            });
        }
        return list;
    }

    static class ElementImpl extends JsoupHtmlNode implements HtmlElement {
        ElementImpl(Element e) {
            super(e);
        }

        @Override
        public boolean isBlock() {
            // Follows jsoup's tag definition of a block element, not any CSS styling.
            return ((Element) node).isBlock();
        }
    }

    static class TextImpl extends JsoupHtmlNode implements HtmlNode.Text {
        TextImpl(TextNode t) {
            super(t);
        }

        @Override
        public String getText() {
            // getWholeText keeps whitespace as in the source, unlike jsoup's normalized text().
            return ((TextNode) node).getWholeText();
        }
    }
}
