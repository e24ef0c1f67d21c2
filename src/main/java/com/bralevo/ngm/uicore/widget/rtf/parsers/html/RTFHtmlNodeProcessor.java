/*
 * Converts one HTML node at a time into RTF nodes under a given parent, mapping common tags such
 * as p, pre, h1-h6, b, i, sub, sup and a onto Style settings of a new block node. proceed returns
 * the node that this node's children should attach to: the new block for an element, or the
 * unchanged parent for text, br and any other node. Consecutive text is merged into the previous
 * appendable text node. Attributes are copied as params, and a style attribute is also parsed by
 * the StyleParser given to the constructor.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers.html;

import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitInsets;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.styles.Style;
import com.bralevo.ngm.uicore.styles.parsing.StyleParser;
import com.bralevo.ngm.uicore.styles.properties.DisplayMode;
import com.bralevo.ngm.uicore.styles.properties.Spacing;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFBlockNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFTextNode;
import com.bralevo.utils.StrUtils;

import java.util.List;

public class RTFHtmlNodeProcessor {

    private StyleParser styleParser;

    public RTFHtmlNodeProcessor(StyleParser styleParser) {
        this.styleParser = styleParser;
    }

    /**
     * Appends to the parent's last child when that child is a leaf RTFTextNode reporting
     * isAppendable, so adjacent text pieces become one node; otherwise, including when the parent
     * has no children, a new text node is added.
     */
    private void addText(RTFNode parent, String text) {
        if (parent.hasChildren()) {
            List<RTFNode> children = parent.getChildren();
            RTFNode last = children.get(children.size() - 1);
            if (last.isLeaf() && last instanceof RTFTextNode) {
                RTFTextNode lastNode = (RTFTextNode) last;
                if (lastNode.isAppendable()) {
                    lastNode.setText(lastNode.getText() + text);
                    return;
                }                
            }
        }
        parent.addChildren(new RTFTextNode(text));
    }

    public RTFNode proceed(RTFNode parent, HtmlNode node) {
        // Locale.ROOT keeps the lowercasing independent of the default locale, so tag matching
        // gives the same result everywhere.
        String name = node.nodeName().toLowerCase(java.util.Locale.ROOT);

        if (name.length() > 1 && name.charAt(0) == '#' && name.equals("#text")) {
            addText(parent, proceedText(((HtmlNode.Text)node).getText()));
            
        } else if (name.equals("br")) {
            // A br becomes a Single text node holding a newline, given PRE spacing, and records
            // its tag the same way element nodes do.
            RTFTextNode lineFeed = new RTFTextNode.Single();
            lineFeed.getStyle().setSpacing(Spacing.PRE);
            lineFeed.setParam("tag", name);
            lineFeed.setText("\n");
            parent.addChildren(lineFeed);
        } else if (node.isElement()) {
            // Every node that is neither text nor br and reports isElement is cast to HtmlElement,
            // so element nodes must implement both interfaces.
            HtmlElement elm = (HtmlElement) node;

            RTFNode myNode = new RTFBlockNode();
            myNode.setParam("tag", name);
            parent.addChildren(myNode);

            Style style = myNode.getStyle();
            
            if (elm.isBlock()) {
                style.setDisplayMode(DisplayMode.BLOCK);
            }
            
            if (name.equals("pre")) {
                style.setSpacing(Spacing.PRE);
                style.setTextFont("monospace");
                style.setMargin(new UnitInsets("1em 0"));
            }
            if (name.equals("nobr")) {
                style.setSpacing(Spacing.NOWRAP);
            }
            if (name.equals("center")) {
                style.setHPos(HPos.CENTER);
            }
            if (name.equals("p")) {
                style.setMargin(new UnitInsets("1em 0"));
            }
            // Any two-character tag starting with h reaches proceedHTag, hr included; its 'r'
            // fails to parse there and the style is left unchanged.
            if (name.length() == 2 && name.startsWith("h")) {
                proceedHTag(style, name.substring(1));
            }
            if (name.equals("b") || name.equals("strong")) {
                style.setTextBold(true);
            }
            if (name.equals("i") || name.equals("em")) {
                style.setTextItalic(true);
            }
            if (name.equals("sub")) {
                style.setTextSize(StyleParser.FONTSIZE_SMALLER);
                style.setVPosOffset(StyleParser.VPOS_SUB);
            }
            if (name.equals("sup")) {
                style.setTextSize(StyleParser.FONTSIZE_SMALLER);
                style.setVPosOffset(StyleParser.VPOS_SUP);
            }
            if (name.equals("s") || name.equals("del") || name.equals("strike")) {
                style.setTextLinethrough(null, -1);
            }
            if (name.equals("u") || name.equals("ins")) {
                style.setTextUnderline(null, -1);
            }
            if (name.equals("a")) {
                style.setTextColor(0xFF0000FF);
                style.setTextUnderline(null, -1);
            }
            // Attributes are applied after the tag defaults, so a style attribute is parsed last,
            // on top of them.
            proceedAttrs(myNode, node.getAttributes());
            // Returning the new block makes it the parent of this element's children in
            // RTFHtmlParser.proceedNode.
            parent = myNode;
        }
        return parent;
    }

    /**
     * Sets bold plus a text size and vertical margin for levels 1 to 6, and level 4 sets no text
     * size. A level outside that range, such as h0 or h9, still turns bold but gets no size or
     * margin, while a non-numeric level returns before anything is set.
     */
    protected void proceedHTag(Style style, String tagLevel) {
        int headerLevel;
        try {
            headerLevel = Integer.parseInt(tagLevel);
        } catch (Exception e) {
            return;
        }
        UnitValue textSize = null;
        UnitInsets margin = null;
        switch (headerLevel) {
            case 1:
                textSize = new UnitValue(2f, Unit.EM);
                margin = new UnitInsets("0.67em 0");
                break;
            case 2:
                textSize = new UnitValue(1.5f, Unit.EM);
                margin = new UnitInsets("0.83em 0");
                break;
            case 3:
                textSize = new UnitValue(1.17f, Unit.EM);
                margin = new UnitInsets("1em 0");
                break;
            case 4:
                margin = new UnitInsets("1.33em 0");
                break;
            case 5:
                textSize = new UnitValue(0.83f, Unit.EM);
                margin = new UnitInsets("1.67em 0");
                break;
            case 6:
                textSize = new UnitValue(0.67f, Unit.EM);
                margin = new UnitInsets("2.33em 0");
                break;
        }
        style.setTextBold(true);
        if (textSize != null) style.setTextSize(textSize);
        if (margin != null) style.setMargin(margin);
    }

    /**
     * Every attribute, style included, is stored as a node param; a key equal to style in any
     * letter case is also parsed into the node's Style.
     */
    protected void proceedAttrs(RTFNode curNode, List<? extends HtmlAttribute> attrs) {
        int size = attrs.size();
        for (int i = 0; i < size; i++) {
            HtmlAttribute attr = attrs.get(i);
            curNode.setParam(attr.getKey(), attr.getValue());
            if ("style".equalsIgnoreCase(attr.getKey())) {
                proceedStyle(curNode, attr.getValue());
            }
        }
    }

    protected void proceedStyle(RTFNode curNode, String css) {
        Style style = curNode.getStyle();
        styleParser.parse(style, css);
    }

    /**
     * Character entities in text are resolved by StrUtils.replaceCharsEntities; subclasses can
     * override this hook.
     */
    protected String proceedText(String text) {
        return StrUtils.replaceCharsEntities(text);
    }

}
