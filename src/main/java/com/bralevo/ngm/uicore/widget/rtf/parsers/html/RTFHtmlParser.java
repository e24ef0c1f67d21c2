/*
 * Builds RTFData from HTML by asking Project.getToolkit() to create a parser for Mime.Text.HTML
 * and caching that parser. When it is an RTFHtmlParser, its buildNodeList supplies the top-level
 * HtmlNode list, and this object walks each tree depth-first through an RTFHtmlNodeProcessor; any
 * other parser is given the source node unchanged. The base buildNodeList returns an empty list,
 * so node trees come only from a class that overrides it.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers.html;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Styles;
import com.bralevo.ngm.uicore.widget.rtf.RTFData;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode;
import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFParser;
import com.bralevo.utils.Mime;
import com.bralevo.utils.StrUtils;

import java.util.Collections;
import java.util.List;

public class RTFHtmlParser implements RTFParser {

    private RTFParser impl;
    private RTFHtmlNodeProcessor nodeProcessor;

    @Override
    public void setup(JMObject<JMNode> config) {

    }

    @Override
    public RTFData parse(JMNode source) {
        RTFData data = null;
        if (impl == null) {
            impl = Project.getToolkit().createRTFParser(Mime.Text.HTML);
            // Without a toolkit parser the result is null, and the lookup is tried again on the
            // next call.
            if (impl == null) return data;
        }
        if (impl instanceof RTFHtmlParser) {
            if (JMHelper.isValue(source)) {
                data = new RTFData();
                RTFNode root = data.getRoot();
                String html = Resources.getText(JMHelper.asValue(source).asText());
                // A missing or empty text still yields an RTFData holding only its root, while a
                // non-value source leaves data null.
                if (html != null && !html.isEmpty()) {
                    List<? extends HtmlNode> nodes = ((RTFHtmlParser) impl).buildNodeList(html);
                    // Created on first use with the StyleParser from Styles, then reused for later
                    // calls.
                    if (nodeProcessor == null) {
                        nodeProcessor = new RTFHtmlNodeProcessor(Styles.getStyleParser());
                    }
                    int size = nodes.size();
                    for (int i = 0; i < size; i++) {
                        HtmlNode item = nodes.get(i);
                        proceedNode(root, item);
                    }
                }
            }
        } else {
            data = impl.parse(source);
        }
        return data;
    }

    public List<? extends HtmlNode> buildNodeList(String html) {
        return Collections.emptyList();
    }

    /**
     * Children attach to the node that proceed returned, which is the new block for an element and
     * the same parent otherwise; recursion goes as deep as the HTML nesting.
     */
    protected void proceedNode(RTFNode parentNode, HtmlNode node) {
        RTFNode curNode = nodeProcessor.proceed(parentNode, node);

        if (node.hasChildNodes()) {
            List<? extends HtmlNode> children = node.childNodes();
            for (HtmlNode child : children) {
                proceedNode(curNode, child);
            }
        }

    }
    
    /**
     * Prints the result of StrUtils.replaceCharsEntities on a sample string that mixes named,
     * decimal and hexadecimal entities.
     */
    public static void main(String[] args) {
        String result = StrUtils.replaceCharsEntities("&section; I want&nbsp;&laquo;to&raquo;&#160;&uuml;nderstand&#xa0;&egrave;ntities &para;");
        System.out.println(result);
    }

}
