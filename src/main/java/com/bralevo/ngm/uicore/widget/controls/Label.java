/*
 * Shows a single text and sizes itself from the painter's text measurements plus the text padding,
 * with wrapping turned off when it is constructed. The minimum size is one character, and the
 * preferred height scales the measured text height by how the available width compares with the
 * wrap width. When fit-grow is on, the maximum size is unbounded; otherwise it equals the
 * preferred size.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.graphic.G2D;

public class Label extends Labeled {
	public Label() {
		super();
		setNowrap(true);
	}

	public Label(String text) {
		this();
		setText(text);
	}

	public Label(String text, Pos align) {
		this(text);
		setTextAlign(align);
	}

	public Label(Pos align) {
		this("", align);
	}

	@Override
	public void paint(G2D g2d) {
		super.paint(g2d);
		paintText(g2d);
	}

	@Override
	protected float computePrefWidth(float height) {
		float pad = getTextPadding().width();
		// Without text the width is the padding, but at least 1, so an empty label never collapses
		// to zero; with padding 0 this gives 1.
		return !hasText() ? Math.max(1, pad) : (getMeasurements().getTextBounds().x() + pad);
	}

	@Override
	protected float computePrefHeight(float width) {
		float pad = getTextPadding().height();
		if (hasText()) {
			IPoint2D tb = getMeasurements().getTextBounds();
			float x;
			// Before the first layout, width() is 0, so the width passed in is used; -1 there
			// means use the text's own measured width.
			if (width() == 0) {
				x = width == -1 ? tb.x() : width;
			} else {
				x = width();
			}
			float txtHeight = tb.y();
			// Scales the measured text height by the available width over the wrap width. Example:
			// x 200, wrap width 100, text height 20 gives sx 2 and a height of 40 plus padding.
			// When fit-grow is on with no fit base width, the divisor is the smaller of wrap width
			// and text width.
			float sx = x / wrapWidth(x);
			if (getTextPainter().isFitGrow() && getTextPainter().getFitBase().x() == -1) {
				sx = x / Math.min(wrapWidth(x), tb.x());
			}
			txtHeight *= sx;
			pad += txtHeight;
		}
		return pad;
	}

	/**
	 * Float.MAX_VALUE means no wrap limit and returns the given width unchanged. -1 means wrap at
	 * the given width, or at the fit base width when text fit is on and that base is set. Any
	 * other value is used as the wrap width.
	 */
	protected float wrapWidth(float width) {
		float wrap = getWrapWidth();
		if (wrap != Float.MAX_VALUE) {
			if (wrap == -1) {
				wrap = width;
				if (isTextFitEnabled()) {
					IPoint2D fbase = getTextPainter().getFitBase();
					if (fbase.x() != -1) {
						wrap = fbase.x();
					}
				}
			}
			width = wrap;
		}
		return width;
	}

	@Override
	protected float computeMinWidth(float height) {
		float pad = getTextPadding().width();
		return !hasText() ? Math.max(1, pad) : (getMeasurements().getFirstCharBounds().x() + pad);
	}

	@Override
	protected float computeMinHeight(float width) {
		float pad = getTextPadding().height();
		// When the text may shrink to fit, it adds nothing to the minimum height.
		if (!isTextFitShrink() && hasText()) {
			pad += getMeasurements().getFirstCharBounds().y();
		}
		return pad;
	}

	@Override
    protected float computeMaxWidth(float height) {
        return isTextFitGrow()? Float.MAX_VALUE : computePrefWidth(height);
    }

    @Override
    protected float computeMaxHeight(float width) {
        return isTextFitGrow()? Float.MAX_VALUE : computePrefHeight(width);
    }
}
