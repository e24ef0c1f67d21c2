package com.bralevo.ngm.uicore.platform.device.features;

import com.bralevo.ngm.uicore.platform.device.Feature;
import com.bralevo.ngm.uicore.widget.rtf.parsers.html.HtmlNode;

import java.util.List;

/**
 * The device's HTML parser (for RTF text).
 */
public abstract class DOMParserProvider extends Feature {

    @Override
    public String getTitle() {
        return "DOM parser";
    }

    /** The top-level nodes of the HTML. */
    public abstract List<? extends HtmlNode> parse(String html);
}
