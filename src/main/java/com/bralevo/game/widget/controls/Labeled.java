/*
 * Base for text widgets: it owns one Text model and one TextPainter, and every size change made
 * through setSize or setSizes goes to both the painter and the widget. The shrink methods work in
 * two ways: they resize the widget to fit the text, or they narrow the text area to a percentage
 * of the widget width and render again. Stroke thickness from the text format is added as extra
 * margin whenever the widget is sized to its text.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.canvas.util.TextPainter;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.text.HasShrink;
import com.bralevo.game.widget.common.text.Shrink;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.MathUtils;

import pythagoras.d.MathUtil;
import pythagoras.i.Point;

/**
 * Base for widgets that render a text.
 */
abstract class Labeled extends Widget implements HasShrink {

    protected final Text text = new Text();

    protected final TextPainter tp = new TextPainter();

    @Deprecated
    public Text getText() {
        return text;
    }

    @Override
    public boolean isShrinkText() {
        return text.getShrink().isAvailable();
    }

    @Override
    public void setShrinkText(boolean shrinkText) {
        if (text.getShrink().isAvailable() != shrinkText) {
            text.getShrink().setAvailable(shrinkText);
            requestRepaint();
        }
    }

    @Override
    public void shrinkToTextHeight() {
        // Empty text gives a height of 1 px; otherwise the layout height at the current width is
        // rounded up and the stroke thickness is added.
        int height = 1;

        if (!text.isEmpty()) {
            height = MathUtil.iceil(text.getMultipleLayout(width()).height()) + strokeMargin();
        }

        this.setSize(width(), height);
    }

    private int strokeMargin() {
        final TextFormat fmt = text.getFormat();

        if (fmt != null && fmt.stroke() != null) {
            return Math.round(fmt.stroke().thickness());
        } else {
            return 0;
        }
    }

    @Override
    public void shrinkToTextWidth(int padding, int minWidth) {
        if (text.isEmpty()) {
            setSize(minWidth, height());
        } else {
            final int marginForStroke = strokeMargin();
            // Padding is applied on both sides and raised to at least the stroke margin; with
            // padding 7, stroke 3 and text width 80.2, the result is max(minWidth, 81 + 14) + 3 =
            // 98 for minWidth 50.
            padding *= 2;
            int requiredWidth = MathUtil.iceil(text.getMultipleLayout().width());
            if (padding <= marginForStroke) {
                padding = marginForStroke;
            }
            requiredWidth += padding;
            setSize(Math.max(minWidth, requiredWidth) + marginForStroke, height());
        }
    }

    @Override
    public void setShrink(Shrink shrink) {
        text.setShrink(shrink);
    }

    @Override
    public void shrinkTextToWidth() {
        Shrink shrink = text.getShrink();
        shrinkTextToWidth(shrink.getWidth());
    }

    @Override
    public void shrinkTextToWidth(int widthToShrink) {
        if (text.getShrink().isAvailable()) {
            // For width 200 and a shrink width of 80, newWidth is 160, delta is 20 and the painter
            // is given 180 by the height; values in the range 0..10 are raised to 10.
            int newWidth = MathUtils.iceil(width() * shrinkWidthInPercent(widthToShrink));

            if (Cmp.inRange(newWidth, 0, 10)) {
                newWidth = 10;
            }

            final int delta = (width() - newWidth) / 2;

            Point pt = new Point(newWidth + delta, height());
            tp.setSizes(pt, pt);
            text.getShrink().setDelta(delta);
            text.forceShrinkTextToWidth(newWidth);
            renderTextPainter();
        }
    }

    private void renderTextPainter() {
        tp.requestRender();
        requestRepaint();
        discardSnapshot();
    }

    /**
     * Any value the range check rejects becomes 100, meaning the full width.
     */
    private float shrinkWidthInPercent(int value) {
        if (!Cmp.inRange(value, 0, 100)) {
            value = 100;
        }
        return value / (float) 100;
    }

    @Override
    public void setSizes(Point landscapeSize, Point portraitSize) {
        tp.setSizes(landscapeSize, portraitSize);
        // The painter is sized before the widget, and the snapshot is dropped so it is taken again
        // at the new size.
        super.setSizes(landscapeSize, portraitSize);
        discardSnapshot();
    }

    @Override
    public void setSize(final int w, final int h) {
        // A single size is used for both landscape and portrait.
        Point pt = new Point(w, h);
        this.setSizes(pt, pt);
    }

    @Override
    public String toString() {
        return "Labeled [text=" + text.toStringDetailed() + ", toString()=" + super.toString() + "]";
    }
}
