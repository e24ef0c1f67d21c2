/*
 * Read-only view of one HTML attribute as a key and value pair.
 */
package com.bralevo.ngm.uicore.widget.rtf.parsers.html;

public interface HtmlAttribute {

    String getKey();

    String getValue();

}
