/*
 * Minimal DOM-like view of a parsed HTML tree: node name, element flag, children and attributes,
 * with Text for text nodes.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers.html;

import java.util.List;

public interface HtmlNode {

    String nodeName();

    boolean isElement();

    List<? extends HtmlNode> childNodes();

    boolean hasChildNodes();

    List<? extends HtmlAttribute> getAttributes();
    
    public interface Text extends HtmlNode {
        String getText();
    }

}
