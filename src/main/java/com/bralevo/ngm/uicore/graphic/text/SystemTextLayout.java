/*
 * Wraps a PlayN text block so it can serve as a TextLayout. The constructor lays out and wraps the
 * text with a PlayN format, cached per layout hash, and records the line count, the tallest line
 * height and the block bounds. getLines builds the per-line wrappers lazily through prepare.
 * drawText paints in several passes, and each pass goes through fillText or decorateText, which
 * walk the lines top to bottom with the same alignment and advance.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.shapes.IRectangle;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ui.Color;
import com.bralevo.utils.MathUtils;

import java.util.HashMap;
import java.util.Map;

import playn.core.PlayN;
import playn.core.TextFormat;
import playn.core.TextWrap;
import playn.core.util.TextBlock;

public class SystemTextLayout extends TextBlock implements TextLayout {

	/**
	 * Shared by every instance and keyed by getLayoutHash, so formats with equal hashes reuse one
	 * PlayN format.
	 */
	private static final Map<String, TextFormat> fontCache = new HashMap<String, TextFormat>();

	private SystemTextLine[] textLines;
	private Rectangle blockBounds = new Rectangle();
	private com.bralevo.ngm.uicore.resources.TextFormat format;
	private int linesCount;
	private float maxLineHeight;
	
	public SystemTextLayout(com.bralevo.ngm.uicore.resources.TextFormat format, String text, float wrapWidth) {
		super(PlayN.graphics().getTextManager().layoutText(text, playnFormat(format), TextWrap.forWidth(wrapWidth)));
		this.format = format;
		// The line count and the tallest line height are fixed here, because the wrapped lines
		// never change after construction.
		this.linesCount = this.lines.length;
		for (int i = 0; i < linesCount; i++) {
			maxLineHeight = Math.max(maxLineHeight, lines[i].height());
		}
		// Starts as a copy of the PlayN block bounds, and prepare later overwrites it from the
		// line metrics.
		blockBounds.setBounds(bounds.x(), bounds.y(), bounds.width(), bounds.height());		
	}

	/**
	 * Runs on the first getLines call. xAdjust and yAdjust keep the largest negative line origin,
	 * so the frame can shift to fit it. twidth keeps the furthest right edge. theight adds each
	 * line's height, plus leading before every line except the first. For example, heights 10 and
	 * 12 at y 0 with leading 2 give 10 + 2 + 12 = 24.
	 */
	private void prepare() {
		textLines = new SystemTextLine[linesCount];
		float xAdjust = 0, yAdjust = 0, twidth = 0, theight = 0;
		for (int i = 0; i < linesCount; i++) {
			SystemTextLine line = new SystemTextLine(lines[i], format);
			this.textLines[i] = line;
			
			TextLine.Metrics lm = line.getMetrics();
			IRectangle lb = lm.bounds();
			xAdjust = Math.max(xAdjust, -Math.min(0f, lb.x()));
			yAdjust = Math.max(yAdjust, -Math.min(0f, lb.y()));
			twidth = Math.max(twidth, lb.width() + Math.max(0f, lb.x()));
			if (i > 0) {
				theight += lm.leading();
			}
			theight += lb.height() + Math.max(0f, lb.y());			
		}
		// Horizontal values are rounded outward to whole pixels, flooring the left edge and
		// ceiling the right.
		blockBounds.setFrame(MathUtils.ifloor(xAdjust), yAdjust, MathUtils.iceil(xAdjust + twidth), yAdjust + theight);
	}

	@Override
	public int linesCount() {
		return linesCount;
	}

	@Override
	public float lineHeight() {
		return maxLineHeight;
	}

	/**
	 * Fills proto when it is given, otherwise a new point. A stroke adds its thickness twice per
	 * axis and a shadow adds its absolute offset. For example, 100x20 with stroke 2 and shadow
	 * (3,-4) gives 107x28.
	 */
	@Override
	public IPoint2D getBounds(IPoint2D proto) {
		IPoint2D d = proto == null ? new Point2D() : proto;
		com.bralevo.ngm.uicore.resources.TextFormat fmt = format; 
		// Measures from the PlayN block bounds, not from blockBounds.
		pythagoras.f.IRectangle rect = bounds;
		float w = rect.width(), h = rect.height();
		if (fmt.hasStroke()) {
			float thickness = fmt.getStroke().getThickness();
			w += 2f * thickness;
			h += 2f * thickness;  
		}
		if (fmt.hasShadow()) {
			int[] offset = fmt.getShadow().getOffset();
			w += Math.abs(offset[0]);
			h += Math.abs(offset[1]);			
		}
		d.set(w, h);
		return d;
	}

	@Override
	public SystemTextLine[] getLines() {
		if (textLines == null) {
			prepare();
		}
		return textLines;
	}

	/**
	 * Only the first call for a given hash creates a PlayN font. Later calls return the cached
	 * format even if other fields of the format differ.
	 */
	static TextFormat playnFormat(com.bralevo.ngm.uicore.resources.TextFormat format) {
		final String key = format.getLayoutHash();
		TextFormat pformat = fontCache.get(key);
		if (pformat == null) {
			pformat = new TextFormat(
					PlayN.graphics().getTextManager().createFont(
							format.getFont(), format.getStyle().toPlayN(),
							format.getSize()), format.isAntialiased()
					);
			fontCache.put(key, pformat);
		}
		return pformat;
	}

	/**
	 * Passes are drawn shadow, then stroke, then fill, then decorations, so each later pass paints
	 * over the earlier ones. The origin moves by the stroke thickness so the outline starts
	 * inside the box.
	 */
	@Override
	public void drawText(G2D ctx, float ox, float oy, HPos align, float sx, float sy) {
		float thickness = 0f;
		if (format.hasStroke()) {
			thickness = format.getStroke().getThickness();
		}
		float x = ox + thickness;
		float y = oy + thickness;
		// Positions are divided by the scale so that fillText works in unscaled units. For
		// example, ox 10 with stroke 2 gives x 12, and sx 2 then gives scx 6.
		float scx = x / sx;
		float scy = y / sy;
		G2DState state = ctx.getState();
		if (format.hasShadow()) {
			state.setFillColor(format.getShadow().getColor());
			int[] offset = format.getShadow().getOffset();
			float shx = (offset[0] + x) / sx;
			float shy = (offset[1] + y) / sy;
			fillText(ctx, align, shx, shy);
		}
		if (format.hasStroke()) {
			// Eight copies at plus and minus thickness, on both axes and on the diagonals, build
			// the outline. With x 12 and thickness 2, the copies sit at 10 and 14 before scaling.
			float ptscx = (x + thickness) / sx, ptscy = (y + thickness) / sy;
			float mtscx = (x - thickness) / sx, mtscy = (y - thickness) / sy;
			state.setFillColor(format.getStroke().getColor());
			fillText(ctx, align, mtscx, scy);
			fillText(ctx, align, ptscx, scy);
			fillText(ctx, align, scx, mtscy);
			fillText(ctx, align, scx, ptscy);
			fillText(ctx, align, mtscx, mtscy);
			fillText(ctx, align, mtscx, ptscy);
			fillText(ctx, align, ptscx, mtscy);
			fillText(ctx, align, ptscx, ptscy);		
		}
		// A transparent text colour skips the fill pass, but decorations are still drawn.
		if (!Color.isTransparent(format.getColor())) {
			state.setFillColor(format.getColor());
			fillText(ctx, align, scx, scy);
		}
		decorateText(ctx, align, scx, scy);
	}

	/**
	 * Each line is shifted by align relative to the whole block width. Lines step down by ascent +
	 * descent + leading.
	 */
	public void fillText(G2D ctx, HPos align, float x, float y) {
		float sy = y + bounds.y();
		for (playn.core.TextLayout line : lines) {
			float sx = bounds.x() + x + align.offset(textWidth(), line.width());
			ctx.fillText(line, sx, sy);
			sy += line.ascent() + line.descent() + line.leading();
		}
	}

	/**
	 * The overline sits at the line top, the line-through at half height and the underline 1 above
	 * the bottom. Each extends 2 past the line's right edge. The stroke colour and width are set
	 * per decoration, so the state keeps the last one used.
	 */
	public void decorateText(G2D ctx, HPos align, float x, float y) {
		float sy = y + bounds.y();
		com.bralevo.ngm.uicore.resources.TextFormat.Decoration lo = format.getOverline();
		com.bralevo.ngm.uicore.resources.TextFormat.Decoration lt = format.getLinethrough();
		com.bralevo.ngm.uicore.resources.TextFormat.Decoration lu = format.getUnderline();
		G2DState state = ctx.getState();
		for (playn.core.TextLayout line : lines) {
			float sx = bounds.x() + x + align.offset(textWidth(), line.width());
			float dx = line.width() + sx + 2;
			float oy = sy;
			float ty = sy + line.height() / 2f;
			float uy = line.height() + sy - 1f;
			if (lo != null) {
				state.setStrokeColor(lo.getColor());
				state.setStrokeWidth(lo.getThickness());
				ctx.drawLine(sx, oy, dx, oy);
			}
			if (lt != null) {
				state.setStrokeColor(lt.getColor());
				state.setStrokeWidth(lt.getThickness());
				ctx.drawLine(sx, ty, dx, ty);
			}
			if (lu != null) {
				state.setStrokeColor(lu.getColor());
				state.setStrokeWidth(lu.getThickness());
				ctx.drawLine(sx, uy, dx, uy);
			}
			sy += line.ascent() + line.descent() + line.leading();
		}
	}

}
