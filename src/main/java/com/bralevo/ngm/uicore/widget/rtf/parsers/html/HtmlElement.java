/*
 * Extra view of an HTML element node; isBlock decides whether the processor gives it block
 * display.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers.html;

public interface HtmlElement {
    
    boolean isBlock();

}
