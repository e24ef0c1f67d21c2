/*
 * Text button whose sizes are based on two cached measurements: the bounds of the whole text and
 * of its first character, both refreshed when the text data is invalidated. Preferred width is
 * text width plus padding. Preferred height is text height plus padding, re-measured at the
 * offered width when no wrap width is set. Max size equals preferred size, so layout never grows
 * it. Min height allows for one character line unless text fit is enabled.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;

public class Button extends ButtonBase {

    private IPoint2D boundsText = new Point2D();

    private IPoint2D boundsFirstChar = new Point2D();

    public Button(String text) {
        setBackground(new Background("#ccc"));
        setText(text);
    }

    public Button() {
        this("");
    }

    @Override
    protected void onTextDataInvalidated() {
        if (hasText()) {
            // A wrap width of -1 means no wrap limit, so the text is measured against
            // Float.MAX_VALUE.
            boundsText.set(getTextFormat().getBounds(getText(), getWrapWidth() == -1 ? Float.MAX_VALUE : getWrapWidth()));
            // hasText guards substring(0, 1), which would throw on empty text. The first
            // character's height serves as the single-line height used by computeMinHeight.
            boundsFirstChar.set(getTextFormat().getBounds(getText().substring(0, 1), Float.MAX_VALUE));
        } else {
            boundsText.set(Point2D.ZERO);
            boundsFirstChar.set(Point2D.ZERO);
        }
        super.onTextDataInvalidated();
    }

    @Override
    protected float computeMinHeight(float width) {
        float pad = getTextPadding().height();
        if (!isTextFitEnabled() && hasText()) {
            pad += boundsFirstChar.y();
        }
        return pad;
    }

    @Override
    protected float computePrefWidth(float height) {
        float pad = getTextPadding().width();
        // With no text the width is still at least 1. For example, zero padding gives a width of
        // 1.
        return !hasText() ? Math.max(1, pad) : boundsText.x() + pad;
    }

    @Override
    protected float computePrefHeight(float width) {
        float pad = getTextPadding().height();
        if (hasText()) {
            // With no fixed wrap width but a width offered, the text is measured at that width, so
            // the height follows its line breaks there. Otherwise the cached bounds are used.
            pad += getWrapWidth() == -1 && width != -1 ? getTextFormat().getBounds(getText(), width).y() : boundsText.y();
        }
        return pad;
    }

    @Override
    protected float computeMaxWidth(float height) {
        return prefWidth(height);
    }

    @Override
    protected float computeMaxHeight(float width) {
        return prefHeight(width);
    }
}
