/*
 * Joins a string value and the shrink operations with read and write access to the widget's text
 * format and text indent.
 */
package com.bralevo.game.widget.common.text;

import com.bralevo.game.widget.common.TakesValue;

public interface HasText extends TakesValue<String>, HasShrink {

    TextFormat getTextFormat();
    void setTextFormat(TextFormat format);
    void setTextIndent(float x, float y);

}
