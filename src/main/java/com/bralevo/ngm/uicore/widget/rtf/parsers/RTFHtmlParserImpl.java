/*
 * Turns an HTML string into RTF data with Jsoup, reading the element children of the parsed
 * document's body. buildNodeList wraps them as HtmlNode objects for the base class. parse walks
 * them itself through the inherited proceedNode, starting from a fresh RTFData root. Each method
 * parses the string on its own, and main runs parse on a sample fragment.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers;

import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.widget.rtf.RTFData;
import com.bralevo.ngm.uicore.widget.rtf.nodes.RTFNode;
import com.bralevo.ngm.uicore.widget.rtf.parsers.html.HtmlNode;
import com.bralevo.ngm.uicore.widget.rtf.parsers.html.JsoupHtmlNode;
import com.bralevo.ngm.uicore.widget.rtf.parsers.html.RTFHtmlParser;

import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Parses HTML with Jsoup and exposes the result as the top-level node list that RTFHtmlParser
 * converts.
 */
public class RTFHtmlParserImpl extends RTFHtmlParser {

    @Override
    public List<? extends HtmlNode> buildNodeList(String html) {
        Document doc = Jsoup.parse(html);
        // Jsoup puts parsed content under body, and children() returns only elements, so bare text
        // at the top level is not in this list.
        return JsoupHtmlNode.wrap(doc.body().children());
    }

    public RTFData parse(String html) {
        Document doc = Jsoup.parse(html);
        RTFData data = new RTFData();
        // curNode is never reassigned, so every top-level element is attached directly under the
        // root.
        RTFNode curNode = data.getRoot();
        Elements children = doc.body().children();
        for (Element item : children) {
            proceedNode(curNode, JsoupHtmlNode.wrap(item));
        }
        // Prints the built tree's config to standard output on every call.
        System.out.println(JMM.format(data.getRoot().getConfig()));
        return data;
    }
    
    public static void main(String[] args) {
        new RTFHtmlParserImpl().parse(
                "<div style='font:13px Arial'>Some text<br>"
                        + "Yet part of text "
                        + "<a href='http://link.com?a' target='_blank'>link text</a>"
                        + "<span style='padding:10px'><b>bold <i>italic</i></b></span> "
                        + "<img src='img'/>end of div</div>Another text<h2>&sect; Yet one paragraph</h2>");
    }

}
