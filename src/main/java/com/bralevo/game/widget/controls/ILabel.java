package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.common.text.HasText;
import com.bralevo.game.widget.common.text.Text;

/**
 * Provides common features for the text component.
 */
public interface ILabel extends HasText, IWidget {
    /** returns true if text clipping is enabled */
    boolean isClip();

    /** returns true if text wrapping is enabled */
    boolean isWrapping();

    /** enables/disables text clipping */
    void setClip(boolean autoWidth);

    /** enables/disables a text wrapping */
    void setWrapping(boolean wrapping);

    /** returns a rich text object */
    Text getText();
}
