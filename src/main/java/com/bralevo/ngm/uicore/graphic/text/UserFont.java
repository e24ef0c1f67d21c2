/*
 * A bitmap font built from configuration. Each Glyph names a region of a source image, a draw
 * offset, an advance and optional kerning keyed by the next code point. setup reads style, size,
 * line height and glyphs keyed by numeric char code. measureTextWidth and renderLine walk text the
 * same way, adding advance plus kerning for each glyph, and renderLine also draws each glyph's
 * image under a scaled transform. A character without a glyph falls back to the space glyph.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.FontStyle;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.ImageResource;
import com.bralevo.utils.Configurable;

import java.util.HashMap;
import java.util.Map;

import playn.core.Image;

public class UserFont implements Font, Configurable<JMObject<JMNode>> {
		
	private FontStyle style = FontStyle.PLAIN;
	private int size = 12;
	float lineHeight = 0;
	
	private Map<Integer, Glyph> glyphMap = new HashMap<Integer, UserFont.Glyph>();
	
	@Override
	public void setup(JMObject<JMNode> cfg) {
		// Only keys present in the config change a field, so absent keys keep the defaults PLAIN,
		// 12 and 0.
		if (cfg.contains("style")) {
			setStyle(FontStyle.parse(cfg.getString("style")));
		}
		if (cfg.contains("size")) {
			setSize(cfg.getInt("size"));
		}
		if (cfg.contains("lineHeight")) {
			setLineHeight(cfg.getInt("lineHeight"));
		}
		if (cfg.contains("glyphs")) {
			JMObject<JMNode> cfgGlyphs = (JMObject) cfg.get("glyphs");
			for (String c : cfgGlyphs.fields()) {
				// The "missing" entry is skipped. Every other glyph key must parse as an integer,
				// otherwise Integer.valueOf throws NumberFormatException.
				if (c.equals("missing")) {
					continue;
				}
				Glyph g = new Glyph(Integer.valueOf(c));
				g.setup((JMObject) cfgGlyphs.get(c));
				addGlyph(g);
			}
		}
	}

	@Override
    public String getName() {
        return null;
    }

    @Override
    public FontMetrics getMetrics() {
        return null;
    }

    @Override
    public float measureText(String text, boolean antialiased) {
        return 0;
    }

    @Override
	public FontStyle getStyle() {
		return style;
	}

	@Override
	public float getSize() {
		return size;
	}
	
	public void setStyle(FontStyle style) {
		this.style = style;
	}

	public void setSize(int size) {
		this.size = size;
	}
	
	public float getLineHeight() {
		return lineHeight;
	}

	public void addGlyph(Glyph glyph) {
		glyphMap.put(glyph.getCharCode(), glyph);
	}

	/**
	 * An unknown code falls back to the space glyph. If space is also missing the result is null,
	 * which callers skip. The recursion stops because space itself is not retried.
	 */
	public Glyph getGlyph(int charCode) {
		Glyph g = glyphMap.get(charCode);
		if (g == null && charCode != ' ') {
			g = getGlyph(' ');
		}
		return g;
	}

	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}
	
	/**
	 * For example, A with advance 8 and kerning -1 before V, followed by V with advance 7, gives 8
	 * - 1 + 7 = 14 for "AV". The last character looks up kerning for 0.
	 */
	public float measureTextWidth(String text) {
		int len = text.length();
		float w = 0;
		for (int i = 0; i < len; i++) {
			int cc = text.codePointAt(i);
			Glyph g = getGlyph(cc);
			if (g == null) {
				continue;
			}
			float kerning = g.getKerning(i == len - 1 ? 0 : text.codePointAt(i + 1));
			w += g.getAdvance() + kerning;
		}
		return w;
	}
	
	/**
	 * save and restore keep the scale change from leaking to later drawing. The pen starts at ox,
	 * oy, and each glyph is drawn at its offset from the pen.
	 */
	public void renderLine(G2D g2d, String text, float ox, float oy, float sx, float sy) {
		int len = text.length();
		float x = ox, y = oy;
		g2d.save();
		g2d.getTransform().setScale(sx, sy);
		for (int i = 0; i < len; i++) {
			int cc = text.codePointAt(i);
			Glyph g = getGlyph(cc);
			if (g == null) {
				continue;
			}
			IPoint2D ofs = g.getOffset();
			if (g.getSize().x() > 0) { // glyphs without size (whitespace) only advance
				g2d.drawImage(g.getImage(), ofs.x() + x, ofs.y() + y);
			}
			float kerning = g.getKerning(i == len - 1 ? 0 : text.codePointAt(i + 1));
			x += g.getAdvance() + kerning;
		}
		g2d.restore();
	}


	/**
	 * pos and size select the region inside the source image, offset moves the image relative to
	 * the pen, and advance moves the pen afterwards.
	 */
	public static class Glyph {
		
		private Map<Integer, Float> kerning;
		
		private ImageResource source;
		private Image.Region subimage;
		private IPoint2D pos = new Point2D();
		private IPoint2D size = new Point2D();
		private IPoint2D offset = new Point2D();
		private float advance = 0;

		private int charCode;
		
		public Glyph(int charCode) {
			this.charCode = charCode;
		}
		
		/**
		 * An image id that Resources cannot resolve leaves source unset, and getImage needs a
		 * source.
		 */
		public void setup(JMObject<JMNode> cfg) {
			if (cfg.contains("image")) {
				String imgId = cfg.getString("image", null);
				ImageResource img = Resources.image(imgId);
				if (img != null) {
					setSource(img);
				}
			}
			if (cfg.contains("pos")) {
				JMM.point2D(cfg.get("pos"), pos);
			}
			if (cfg.contains("size")) {
				JMM.point2D(cfg.get("size"), size);
			}
			if (cfg.contains("ofs")) {
				JMM.point2D(cfg.get("ofs"), offset);
			}
			if (cfg.contains("adx")) {
				setAdvance(cfg.getInt("adx"));
			}
		}
		
		public void setSource(ImageResource source) {
			this.source = source;
		}

		public int getCharCode() {
			return charCode;
		}

		public IPoint2D getPos() {
			return pos;
		}

		public void setPos(float x, float y) {
			pos.set(x, y);
		}

		public IPoint2D getSize() {
			return size;
		}

		public void setSize(float x, float y) {
			size.set(x, y);
		}

		public IPoint2D getOffset() {
			return offset;
		}

		public void setOffset(float x, float y) {
			offset.set(x, y);
		}

		public float getAdvance() {
			return advance;
		}

		public void setAdvance(float advance) {
			this.advance = advance;
		}
		
		/**
		 * The kerning map is created on the first pair. Until then getKerning returns 0.
		 */
		public void setKerning(int nextChar, float offset) {
			if (kerning == null) {
				kerning = new HashMap<Integer, Float>();
			}
			kerning.put(nextChar, offset);
		}

		public float getKerning(int nextChar) {
			float f = 0;
			if (kerning != null) {
				Float val = kerning.get(nextChar);
				if (val != null) {
					f = val;
				}
			}
			return f;
		}
		
		/**
		 * The region is cut on the first call and cached, so later changes to pos or size do not
		 * affect it.
		 */
		public Image getImage() {
			if (subimage == null) {
				Image img = source.image();
				IPoint2D p = getPos(), s = getSize();
				subimage = img.subImage(p.x(), p.y(), s.x(), s.y());
			}
			return subimage;
		}
	}

	
	
}
