/*
 * Label widget built on Labeled's Text model and TextPainter. Each setter compares the new value
 * with the current one and only on a change updates the text, asks the painter to render again,
 * shrinks the text to width again, repaints and drops the snapshot. paint renders the text wrapped
 * or unwrapped; in unwrapped mode it records realSize whenever the rendered image is larger than
 * the widget. The clip flag is copied into both orientation states so that portrait and landscape
 * layouts agree.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.ui.device.Orientation;

import playn.core.Image;

import pythagoras.f.Rectangle;

/**
 * Simple text label.
 */
public class LabelWidget extends Labeled implements ILabel {
    private boolean clip;
    private boolean wrapping = true;

    public LabelWidget() {
        // Both orientation states start with clipping off, matching the clip field's default of
        // false.
        state(Orientation.LANDSCAPE).clip(false);
        state(Orientation.PORTRAIT).clip(false);
    }

    /** @return the text format applied */
    @Override
    public TextFormat getTextFormat() {
        return getText().getFormat();
    }

    /** @return current string value of the label */
    @Override
    public String getValue() {
        return getText().toString();
    }

    /** applies the new text format and re-renders the text */
    @Override
    public void setTextFormat(TextFormat textFormat) {
        // Nothing happens when the format is equal to the current one, or when null is passed
        // while the current format is DEFAULT.
        if (!getTextFormat().equals(textFormat) && (!(textFormat == null && getTextFormat().equals(TextFormat.DEFAULT)))) {
            text.setFormat(textFormat);
            tp.requestRender();
            shrinkTextToWidth();
            requestRepaint();
            discardSnapshot();
        }
    }

    /** applies the new text indent and repaints the label */
    @Override
    public void setTextIndent(float paddingX, float paddingY) {
        if (getText().getIndent().x() != paddingX || getText().getIndent().y() != paddingY) {
            getText().setIndent(paddingX, paddingY);
            requestRepaint();
            discardSnapshot();
        }
    }

    /** changes text of the label and broadcast repaint */
    @Override
    public void setValue(String value) {
        // A null value is always applied, since it cannot be compared with the current text.
        if (value == null || !value.equals(getText().toString())) {
            text.setValue(value);
            tp.requestRender();
            shrinkTextToWidth();
            requestRepaint();
            discardSnapshot();
        }
    }

    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);

        final Image renderedText;
        if (wrapping) {
            renderedText = tp.render(g2d, text);
            // In wrapping mode the text is laid out within the widget, so no enlarged bounds are
            // kept.
            realSize = null; // Clear the real size.
        } else {
            renderedText = tp.renderNoWrap(g2d, text);
            checkSizeCondition(renderedText.width(), renderedText.height());
        }

        g2d.drawImage(renderedText, 0, 0);
    }

    /**
     * Stores the union of the text box and the widget box when the text overflows in either
     * direction; for a 100x20 widget and 150x18 text, realSize becomes 0,0,150,20.
     */
    private void checkSizeCondition(final float textWidth, final float textHeight) {
        if (textWidth > width() || textHeight > height()) {
            realSize = new Rectangle(0, 0, textWidth, textHeight).union(new Rectangle(0, 0, width(), height()));
        } else { // Fits in standard size
            realSize = null;
        }
    }

    /** returns true if widget's text wrapped */
    @Override
    public boolean isWrapping() {
        return wrapping;
    }

    /** enables/disables a text wrapping */
    @Override
    public void setWrapping(boolean value) {
        if (this.wrapping != value) {
            this.wrapping = value;
            tp.requestRender();
            requestRepaint();
            discardSnapshot();
        }
    }

    @Override
    public boolean isClip() {
        return clip;
    }

    @Override
    public void setClip(boolean value) {
        // Only a change is written through, so both orientation states always hold the same value
        // as the field.
        if (this.clip != value) {
            this.clip = value;
            state(Orientation.LANDSCAPE).clip(value);
            state(Orientation.PORTRAIT).clip(value);
        }
    }

    public void shrinkToTextWidth(int minWidth) {
        // The cast applies to the indent before halving, so an indent of 11.5 gives 11 / 2 + 2 =
        // 7; Labeled then doubles this padding.
        this.shrinkToTextWidth((int) text.getIndent().x() / 2 + 2, minWidth);
    }

    public void shrinkToTextWidth() {
        this.shrinkToTextWidth(0);
    }

    @Override
    protected void releaseResources() {
        // The painter's resources go first, and the base class then releases its own.
        tp.releaseResources();
        super.releaseResources();
    }
}
