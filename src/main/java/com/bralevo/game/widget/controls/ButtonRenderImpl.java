/*
 * Holds the icon's offset, size and rotation for one ButtonWidget and draws the icon slice with
 * them. Each setter checks its input, stores only changed values and asks the owning button to
 * repaint. Offsets must be non-negative. When the offset changes, the icon's width and height are
 * cut back so that offset plus size stays within the button's width and height. The button calls
 * rendering during its paint pass, which turns the slice about the icon's centre inside a saved
 * canvas state.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.ui.Repeat;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * Rendering helper for ButtonWidget
 */
final class ButtonRenderImpl implements IButtonIconRender {

	private static final Log	logger	= Logger.getLogger(ButtonRenderImpl.class);

	/* Icon properties */
	private float offsetX  = 0;
	private float offsetY  = 0;
	private float width    = 0;
	private float height   = 0;
	private float rotation = 0;

	/* Behaviors */
	private final ButtonWidget bindButton;

	ButtonRenderImpl(ButtonWidget buttonWidget) {
		bindButton = buttonWidget;
	}
	
	@Override
	public void setOffset(float x, float y) {
		if (x < 0 || y < 0) {
			logger.error(" The offset arguments couldn't be negative.");
			throw new IllegalArgumentException(" The offset arguments couldn't be negative.");
		}
		// Only a changed offset leads to clipping and a repaint; for example, width 40 at offset 0
		// on a 100-wide button becomes width 30 after setOffset(70, 0), since 40 + 70 exceeds 100.
		if (offsetX != x || offsetY != y) {
			offsetX = x;
			offsetY = y;

			if (width + offsetX > bindButton.width()) {
				logger.warn("The state of width of slice was illegal. width : " + width);
				width = bindButton.width() - offsetX;
				logger.warn(" Change it to most appropriated : " + width);
			}
			if (height + offsetY > bindButton.height()) {
				logger.warn("The state of height of slice was illegal. height : " + height);
				height = bindButton.height() - offsetY;
				logger.warn(" Change it to most appropriated : " + height);
			}
			bindButton.requestRepaint();
		}
	}

	@Override
	public float getOffsetX() {
		return offsetX;
	}

	@Override
	public float getOffsetY() {
		return offsetY;
	}

	@Override
	public void setSize(float w, float h) {
		// Zero is rejected along with negatives, so a size accepted here is always positive in
		// both dimensions.
		if (w <= 0 || h <= 0) {
			logger.error("You have setted negative values to size : [" + w + "x" + h + "].");
			throw new IllegalArgumentException("You have setted negative values to size : [" + w + "x" + h + "].");
		}
		if (width != w || height != h) {
			width = w;
			height = h;
			bindButton.requestRepaint();
		}
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public void setRotation(float degrees) {
		if (rotation != degrees) {
			this.rotation = degrees;
			bindButton.requestRepaint();
		}
	}

	/* ========================
	 * ===== RENDER ROUTINE =====
	 * ========================
	 */

	/**
	 * Render icon properties on canvas
	 */
	void rendering(G2D g, Slice slice) {
		g.save();
		// Moving the origin to the icon centre and drawing at minus half the size makes the
		// rotation turn the icon about its own centre; offset (10,10) with size 20x20 puts the
		// pivot at (20,20).
		g.translate(offsetX + width / 2, offsetY + height / 2);
		g.rotate((float) Math.toRadians(rotation));
		g.drawSlice(slice, -width / 2, -height / 2, width, height, Repeat.STRETCH);
		// The bounds check only logs; the icon has already been drawn either way.
		if (!properValues()) {
			logger.warn("The icon location is out of button size. This can make effect of irresponsible button...");
		}
		// Restoring undoes the translate and rotate, so the button's later drawing uses its own
		// coordinates again.
		g.restore();
	}

	/**
	 * Check size and offset properties
	 */
	private boolean properValues() {
		if (width <= 0 || width + offsetX > bindButton.width())
			return false;
		if (height <= 0 || height + offsetY > bindButton.height())
			return false;
		return true;
	}
}
