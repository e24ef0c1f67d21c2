/*
 * Holds a color and a width for each side of a rectangle, fills them from a space-separated
 * shorthand string or a JMNode value, and paints them onto a G2D context. Every setter marks a
 * cached "all sides equal" flag as dirty, and isUniform recomputes it only when asked. paint uses
 * that flag to choose between one stroked rectangle and separate lines per side. Painting borrows
 * the context's stroke state and puts back the stroke color and width that were set before.
 */
package com.bralevo.ngm.uicore.common;

import com.bralevo.jmnode.JMHelper;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ui.Color;
import com.bralevo.ui.WebColor;

public class Border {
	
	private int tColor, rColor, bColor, lColor;
	private float tWidth, rWidth, bWidth, lWidth;
	private float tOffset, rOffset, bOffset, lOffset;

	/**
	 * uniform caches whether all four sides share color and width; uniformDirty makes isUniform
	 * recompute it after any setter has run.
	 */
	private boolean uniform = true, uniformDirty;

	public Border() {
		// All sides start opaque black with width 0, so the border draws nothing until a width is
		// set.
		setColor(0xFF000000);
	}

	public Border(JMNode config) {
		this();
		setup(config);
	}

	public Border(String config) {
		this();
		setup(config);
	}
	
	/**
	 * Only a value node is read, as text; null or non-value nodes leave the border unchanged.
	 */
	public void setup(JMNode cfg) {
		if (cfg != null && JMHelper.isValue(cfg)) {
			setup(((JMValue) cfg).asText());
		}
	}
	
	/**
	 * Tokens map to sides as in CSS shorthand: one sets all sides; two set top/bottom, then
	 * left/right; three set top, then left/right, then bottom; four go clockwise from top. Any
	 * other token count changes nothing. Each token is a width, optionally followed by a slash and
	 * a color.
	 */
	protected void setup(String cfg) {
		String[] chunks = cfg.split(" ");
		int count = chunks.length;
		// One Param is reused for every token, because its setup resets color and width first.
		Param param = new Param();
		if (count == 1) {
			param.setup(chunks[0]);
			setColor(param.color);
			setWidth(param.width);
		}
		if (count == 2) {
			param.setup(chunks[0]);
			setSide(Side.TOP, param.color, param.width);
			setSide(Side.BOTTOM, param.color, param.width);
			param.setup(chunks[1]);
			setSide(Side.LEFT, param.color, param.width);
			setSide(Side.RIGHT, param.color, param.width);
		}
		if (count == 3) {
			param.setup(chunks[0]);
			setSide(Side.TOP, param.color, param.width);
			param.setup(chunks[1]);
			setSide(Side.LEFT, param.color, param.width);
			setSide(Side.RIGHT, param.color, param.width);
			param.setup(chunks[2]);
			setSide(Side.BOTTOM, param.color, param.width);
		}
		if (count == 4) {
			param.setup(chunks[0]);
			setSide(Side.TOP, param.color, param.width);
			param.setup(chunks[1]);
			setSide(Side.RIGHT, param.color, param.width);
			param.setup(chunks[2]);
			setSide(Side.BOTTOM, param.color, param.width);
			param.setup(chunks[3]);
			setSide(Side.LEFT, param.color, param.width);
		}
	}
	
	public Insets getWidthInsets() {
		Insets i = new Insets.Mutable();
		for (Side s : Side.values()) {
			i.setSide(s, getWidth(s));
		}
		return i;
	}
	
	private void setSide(Side side, int color, float width) {
		setColor(side, color);
		setWidth(side, width);
	}
	
	public void setColor(int color) {
		for (Side s : Side.values()) {
			setColor(s, color);
		}
	}
	
	public void setColor(Side side, int color) {
		switch (side) {
		case TOP:
			tColor = color;
			break;
		case RIGHT:
			rColor = color;
			break;
		case BOTTOM:
			bColor = color;
			break;
		case LEFT:
			lColor = color;
			break;
		}
		invalidate();
	}
	
	public int getColor(Side side) {
		switch (side) {
		case TOP:
			return tColor;
		case RIGHT:
			return rColor;
		case BOTTOM:
			return bColor;
		default:
			return lColor;
		}
	}
	
	public void setWidth(float width) {
		for (Side s : Side.values()) {
			setWidth(s, width);
		}
	}
	
	public void setWidth(Side side, float width) {
		switch (side) {
		case TOP:
			tWidth = width;
			break;
		case RIGHT:
			rWidth = width;
			break;
		case BOTTOM:
			bWidth = width;
			break;
		case LEFT:
			lWidth = width;
			break;
		}
		invalidate();
	}
	
	public float getWidth(Side side) {
		switch (side) {
		case TOP:
			return tWidth;
		case RIGHT:
			return rWidth;
		case BOTTOM:
			return bWidth;
		default:
			return lWidth;
		}
	}
	
	private void invalidate() {
		uniformDirty = true;
	}
	
	/**
	 * For a uniform border only the first side is tested, since the other sides are identical.
	 */
	protected boolean isVisible() {
		boolean visible = false;
		boolean uniform = isUniform();
		for (Side s : Side.values()) {
			if (isVisible(s)) {
				visible = true;
				break;
			}
			// if uniform then next sides are same
			if (uniform)
				break;
		}
		return visible;
	}
	
	protected boolean isVisible(Side s) {
		return !Color.isTransparent(getColor(s)) && getWidth(s) > 0;
	}
	
	/**
	 * Compares every side with top, and only when a setter has run since the last check.
	 */
	protected boolean isUniform() {
		if (uniformDirty) {
			uniform = true;
			int c = getColor(Side.TOP);
			float w = getWidth(Side.TOP);
			for (Side s : Side.values()) {
				if (getColor(s) != c || getWidth(s) != w) {
					uniform = false;
					break;
				}
			}
			uniformDirty = false;
		}
		return uniform;
	}
	
	/**
	 * Returns early when no side would show. A uniform border is one strokeRect in top's color and
	 * width. Otherwise each visible side is drawn as a line along its own edge, in Side order.
	 */
	public void paint(G2D ctx, float x, float y, float width, float height) {
		if (!isVisible())
			return;
		G2DState state = ctx.getState();
		int sc = state.getStrokeColor();
		float sw = state.getStrokeWidth();
		if (isUniform()) {
			state.setStroke(getColor(Side.TOP), getWidth(Side.TOP));
			ctx.strokeRect(x, y, width, height);
		} else {
			for (Side s : Side.values()) {
				if (!isVisible(s))
					continue;
				state.setStroke(getColor(s), getWidth(s));
				switch (s) {
				case TOP :
					ctx.drawLine(x, y, x + width, y);
					break;
				case RIGHT :
					ctx.drawLine(x + width, y, x + width, y + height);
					break;
				case BOTTOM :
					ctx.drawLine(x, y + height, x + width, y + height);
					break;
				case LEFT :
					ctx.drawLine(x, y, x, y + height);
					break;
				}
			}
		}
		// Restores the stroke read before drawing, so later painting on the same context is
		// unaffected.
		state.setStroke(sc, sw);
	}
	
	private static class Param {
		int color;
		float width;
		void setup(String spec) {
			// Reset so that a token without a color gets color 0 instead of the previous token's
			// color.
			color = 0;
			width = 0;
			String[] chunks = spec.trim().split("/");
			if (chunks.length == 0)
				return;
			UnitValue val = UnitValue.parse(chunks[0]);
			// The width is read in pixels, with 0 passed as the fallback to UnitValue.value.
			width = val.value(0f, Unit.PX);
			// A color is parsed only when the token has exactly one slash; otherwise color stays
			// 0.
			if (chunks.length == 2) {
				color = WebColor.parse(chunks[1].trim());
			}
		}
	}

}
