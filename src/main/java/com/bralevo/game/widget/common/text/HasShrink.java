/*
 * Declares the shrink operations a text widget offers: fitting its text to a width or height, and
 * switching shrinking on or off through a Shrink setting.
 */
package com.bralevo.game.widget.common.text;

public interface HasShrink {

    void shrinkTextToWidth();

    void shrinkTextToWidth(int offset);

    void shrinkToTextHeight();

    void shrinkToTextWidth(int offset, int headerOffset);

    void setShrink(Shrink shrink);

    void setShrinkText(boolean value);

    boolean isShrinkText();

}
