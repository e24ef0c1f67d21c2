/*
 * Reports this DOM parser as always supported, and turns HTML text into a node list by handing it
 * to a new RTFHtmlParserImpl on every parse call.
 */
package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.widget.rtf.parsers.RTFHtmlParserImpl;
import com.bralevo.ngm.uicore.widget.rtf.parsers.html.HtmlNode;

import java.util.List;

/**
 * The DOM parser on JSoup.
 */
public class JSoupDOMParserProvider extends DOMParserProvider {

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public List<? extends HtmlNode> parse(String html) {
        return new RTFHtmlParserImpl().buildNodeList(html);
    }
}
