/*
 * Lays out text with the playn text manager and draws it into a G2D context. Drawing can add an
 * optional shadow and a stroke outline built from offset fills. The constructor lays the text out
 * once, wrapped to a width. playn TextFormats are shared through a static cache keyed by font,
 * style and size, so equal formats reuse one font object. getBounds grows the layout bounds by the
 * stroke and shadow, and drawText paints the layers in order through fillText.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ui.Color;

import java.util.HashMap;
import java.util.Map;

import playn.core.Font;
import playn.core.PlayN;
import playn.core.TextFormat;
import playn.core.TextLayout;
import playn.core.TextWrap;
import playn.core.util.TextBlock;

import pythagoras.f.IRectangle;

public class SystemTextRenderer extends TextBlock implements TextRenderer {
	
	/**
	 * Static, so every renderer in the process shares it.
	 */
	private static final Map<String, TextFormat> fontCache = new HashMap<String, TextFormat>();
		
	private static boolean ANTIALIAS = true;
	private com.bralevo.ngm.uicore.resources.TextFormat format;
	
	public SystemTextRenderer(com.bralevo.ngm.uicore.resources.TextFormat format, String text, float wrapWidth) {
		// Layout runs inside the super call, so lines and bounds are ready before the format field
		// is set.
		super(PlayN.graphics().getTextManager().layoutText(text, playnFormat(format), TextWrap.forWidth(wrapWidth)));
		this.format = format;
	}
	
	public int linesCount() {
		return lines.length;
	}
	
	/**
	 * Uses the first laid-out line as the height of every line.
	 */
	public float lineHeight() {
		return lines[0].height();
	}
	
	private static String fontKey(com.bralevo.ngm.uicore.resources.TextFormat format) {
		// Plain string concatenation of font name, style and size, so two formats differing only
		// in color or effects share one entry.
		return format.getFont() + format.getStyle() + format.getSize();
	}
	
	private static TextFormat playnFormat(com.bralevo.ngm.uicore.resources.TextFormat format) {
		String fontKey = fontKey(format);
		TextFormat pfont = fontCache.get(fontKey);
		if (pfont == null) {
			// The style is mapped by enum name, so Font.Style.valueOf throws
			// IllegalArgumentException if the resources style has a name playn lacks.
			pfont = new TextFormat(PlayN.graphics().getTextManager().createFont(format.getFont(), Font.Style.valueOf(format.getStyle().name()), format.getSize()), ANTIALIAS);
			fontCache.put(fontKey, pfont);
		}
		return pfont;
	}

	public IPoint2D getBounds(IPoint2D proto) {
		IPoint2D d = proto == null ? new Point2D() : proto;

		com.bralevo.ngm.uicore.resources.TextFormat fmt = format;
		IRectangle rect = bounds;
		// Stroke adds its thickness twice and shadow its absolute offset; for example, 100x20
		// bounds with thickness 2 and offset (-3, 4) give 107x28.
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

	/**
	 * Paints the shadow first, then the stroke, then the main fill, so each layer covers the one
	 * before it.
	 */
	public void drawText(G2D ctx, float ox, float oy, HPos align, float sx, float sy) {
		float thickness = format.hasStroke() ? format.getStroke().getThickness() : 0;
				
		// The origin moves in by the stroke thickness; sx and sy must be non-zero since
		// positions are divided by them.
		float x = ox + thickness, y = oy + thickness;
		float scx = x / sx, scy = y / sy;
		
		G2DState state = ctx.getState();
		
		if (format.hasShadow()) {
			state.setFillColor(format.getShadow().getColor());
			int[] offset = format.getShadow().getOffset();
			float shx = (offset[0] + x) / sx, shy = (offset[1] + y) / sy;
			fillText(ctx, align, shx, shy);
		}
		
		if (format.hasStroke()) {
			// Eight copies shifted by plus or minus thickness around the glyph form the outline;
			// for example, ox 8, thickness 2 and sx 2 give x 10, scx 5, mtscx 4 and ptscx 6.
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
		
		// A transparent main color skips the final fill and leaves only the shadow and stroke
		// visible.
		if (!Color.isTransparent(format.getColor())) {
			state.setFillColor(format.getColor());
			fillText(ctx, align, scx, scy);
		}
	}
	
	/**
	 * Draws each line offset by the layout bounds origin. Each line is aligned within the widest
	 * line's width, and lines are stacked by ascent plus descent plus leading.
	 */
	public void fillText(G2D ctx, HPos align, float x, float y) {
		float sy = y + bounds.y();
		for (TextLayout line : lines) {
			float sx = bounds.x() + x + align.offset(textWidth(), line.width());
			ctx.fillText(line, sx, sy);
			sy += line.ascent() + line.descent() + line.leading();
		}
	}

}
