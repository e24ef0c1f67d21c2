/*
 * Describes how text is drawn: font family, style, size, ARGB color, an optional stroke and
 * shadow, and underline, overline and line-through decorations. It turns that description into
 * layouts, text lines, metrics and widths through the Fonts helper. Each setter changes a field
 * only when the new value differs, and then calls invalidate, which notifies observers unless
 * notifications are suspended. setup suspends them while it reads a whole config, then fires a
 * single invalidate at the end. The resolved Font is cached under a key built from font, style and
 * size, so measuring reuses it until one of those three changes.
 */
package com.bralevo.ngm.uicore.resources;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.common.FontStyle;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ngm.uicore.graphic.text.Font;
import com.bralevo.ngm.uicore.graphic.text.FontMetrics;
import com.bralevo.ngm.uicore.graphic.text.SimpleTextRenderer;
import com.bralevo.ngm.uicore.graphic.text.TextLayout;
import com.bralevo.ngm.uicore.graphic.text.TextLine;
import com.bralevo.ngm.uicore.graphic.text.TextRenderer;
import com.bralevo.ngm.uicore.project.Fonts;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ui.Color;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.binding.ObservableBase;
import com.bralevo.utils.log.Logger;

import java.util.Arrays;

public final class TextFormat extends ObservableBase {

	public static final float AUTOWRAP = -1f;
	
	/**
	 * This is the wrap width that the one-argument getLayout and getBounds pass.
	 */
	public static final float NOWRAP = Float.MAX_VALUE;
	
	/**
	 * setup clears this while it reads a config, so the setters it calls do not each notify;
	 * invalidate checks it.
	 */
	private boolean notificationsEnabled = true;
	
	private String font = "sans-serif";
	
	private FontStyle style = FontStyle.PLAIN;
	
	private float size = 12;
	
	private int color = 0xff000000;
	
	private Stroke stroke;
	
	private Shadow shadow;

	/**
	 * Each decoration is null when absent. setup can also set one to null when its key exists but
	 * is neither an object nor a value.
	 */
	private Decoration underline;
	private Decoration overline;
	private Decoration linethrough;
	
	/**
	 * Its font and size are the fallbacks when a config given to setup omits them.
	 */
	public static final TextFormat DEFAULT = new TextFormat();
	
	/**
	 * getRenderer creates it lazily, bound to this format; package-private access lets other
	 * classes in this package read or set it.
	 */
	TextRenderer renderer;

	/**
	 * It is passed to measureText and carried over by set, but equals and hashCode ignore it.
	 */
	private boolean antialiased = true;
	
	public TextFormat() {}
	
	/**
	 * Only font name is set. Other properties have default values.
	 * @param font font name.
	 */
	public TextFormat(String font) {
		setFont(font);
	}

	public TextLayout getLayout(String text, float wrapWidth) {
		return Fonts.createLayout(this, text, wrapWidth);
	}

	public TextLayout getLayout(String text) {
		return getLayout(text, Float.MAX_VALUE);
	}
	
	public TextLine createTextLine(String text) {
		return Fonts.createTextLine(this, text);
	}

	/**
	 * Builds a full layout to find the size, so it costs as much as getLayout.
	 */
	public IPoint2D getBounds(String text, float wrapWidth) {
		return getLayout(text, wrapWidth).getBounds(null);
	}

	public IPoint2D getBounds(String text) {
		return getBounds(text, Float.MAX_VALUE);
	}
	
	public FontMetrics getFontMetrics() {
		return getFontInstance().getMetrics();
	}

	public float measureWidth(String text) {
		return getFontInstance().measureText(text, isAntialiased());
	}
	
	/**
	 * font_instance is valid only while font_instance_key equals the current getLayoutHash().
	 */
	private Font font_instance;
	private String font_instance_key;
	/**
	 * Built on first use, and rebuilt whenever the font, style or size has changed since.
	 */
	protected Font getFontInstance() {
		// The key is rebuilt on every call. For example, font "sans-serif" at size 12 gives
		// "sans-serif/<style>/12.0"; changing color or decorations leaves the key equal, so the
		// font is not reloaded.
		String key = getLayoutHash();
		if (font_instance == null || !key.equals(font_instance_key)) {
			font_instance = Fonts.getFont(getFont(), getStyle(), getSize());
			font_instance_key = key;
		}
		return font_instance;
	}

	/**
	 * Joins only the three fields that select a Font, so two formats that differ only in color or
	 * decorations share this hash.
	 */
	public String getLayoutHash() {
		return getFont() + "/" + getStyle() + "/" + getSize();
	}
	
	@Override
	protected void invalidate() {
		// While notifications are suspended, a change is dropped rather than queued; setup makes
		// up for this by invalidating once in its finally block.
		if (notificationsEnabled) super.invalidate();
	}

	/**
	 * Rebuilds through the setters. The shadow offset goes into a new array, so the copy and this
	 * format never share an offset array.
	 */
	public TextFormat copy() {
		TextFormat fmt = new TextFormat();
		fmt.setFont(getFont());
		fmt.setSize(getSize());
		fmt.setColor(getColor());
		fmt.setStyle(getStyle());
		// hasShadow is false for a transparent shadow, so such a shadow is not copied; likewise a
		// stroke that is transparent or at most 0.01 thick.
		if (hasShadow()) {
			int[] so = getShadow().getOffset();
			fmt.setShadow(getShadow().getColor(), new int[] {so[0], so[1]});
		}
		if (hasStroke()) {
			fmt.setStroke(getStroke().getColor(), getStroke().getThickness());
		}
		if (getUnderline() != null) {
			fmt.setUnderline(underline.color, underline.thickness);
		}
		if (getOverline() != null) {
			fmt.setOverline(overline.color, overline.thickness);
		}
		if (getLinethrough() != null) {
			fmt.setLinethrough(linethrough.color, linethrough.thickness);
		}
		return fmt;
	}

	@SuppressWarnings("unchecked")
	public TextFormat setup(final JMObject<JMNode> cfg) {
		// The finally block restores notifications and fires one invalidate even if parsing
		// throws, for example on a zero or negative size or thickness.
		notificationsEnabled = false;
		try {
			JMValue font = cfg.getValue("font");
			if (font.isNull()) {
				// Deprecated version of font name
				font = cfg.getValue("name");
				if (!font.isNull()) {
					Logger.warn("TextFormat: 'name' parameter is deprecated, use 'font' instead");
				}
			}
			// A missing font or size falls back to DEFAULT's value, not to this format's current
			// one; a missing color keeps the current color.
			setFont(font.asText(DEFAULT.getFont()));
			setSize(cfg.getValue("size").asFloat(DEFAULT.getSize()));
			setStyle(FontStyle.parse(cfg.getValue("style").asText()));
			setColor(JMM.webColor(cfg.getValue("color"), getColor()));
			
			// Only an object config applies a shadow, with opaque black as the default color and
			// {2, 2} as the default offset; otherwise any existing shadow is kept.
			if (cfg.isObject("shadow")) {
				JMObject<JMNode> scfg = (JMObject<JMNode>) cfg.get("shadow");
				setShadow(
						JMM.webColor(scfg.getValue("color"), 0xff000000),
						JMM.array(scfg.get("offset"), new int[] {2, 2}));
			}
			
			// Stroke takes the same object or bare-color forms as the line decorations; when the
			// key is absent, the current stroke is kept.
			Decoration deco = setupDecoration(cfg, "stroke");
			if (deco != null) {
				setStroke(deco.getColor(), deco.getThickness());
			}
			
			// Unlike stroke, these fields are assigned directly whenever the key exists, so a key
			// that is neither an object nor a value clears the decoration.
			if (cfg.contains("overline")) {
				overline = setupDecoration(cfg, "overline");
			}
			
			if (cfg.contains("linethrough")) {
				linethrough = setupDecoration(cfg, "linethrough");
			}
			
			if (cfg.contains("underline")) {
				underline = setupDecoration(cfg, "underline");
			}
		}
		finally {
			notificationsEnabled = true;
			invalidate();
		}
		return this;
	}
	
	/**
	 * Accepts {color, thickness}, with thickness defaulting to 1, or a bare color value with
	 * thickness 1; any other shape returns null. A thickness of zero or less throws from the
	 * Decoration constructor.
	 */
	private Decoration setupDecoration(final JMObject<JMNode> cfg, String key) {
		Decoration deco = null;
		if (cfg.isObject(key)) {
			JMObject<JMNode> scfg = JMM.toObject(cfg.get(key));
			deco = new Decoration(
					JMM.webColor(scfg.getValue("color"), 0xff000000),
					scfg.getValue("thickness").asFloat(1f));
		}
		else if (cfg.isValue(key)) {
			deco = new Decoration(
					JMM.webColor(cfg.getValue(key), 0xff000000),
					1f);
		}
		return deco;
	}
	
	public int getColor() {
		return color;
	}

	public String getFont() {
		return font;
	}

	public float getSize() {
		return size;
	}

	public FontStyle getStyle() {
		return style;
	}

	public Stroke getStroke() {
		return stroke;
	}

	public Shadow getShadow() {
		return shadow;
	}

	public boolean hasStroke() {
		// A stroke counts only when it is non-transparent and thicker than 0.01. A 0.005-thick
		// stroke is stored, but hasStroke is false, so copy drops it and adjustMetrics ignores it.
		return stroke != null && !Color.isTransparent(stroke.getColor()) && stroke.getThickness() > 0.01f;
	}

	public boolean hasShadow() {
		return shadow != null && !Color.isTransparent(shadow.getColor());
	}

	public TextFormat setFont(String family) {
		if (!Cmp.equals(this.font, family)) {
			this.font = family;
			invalidate();
		}
		return this;
	}
	
	public TextFormat setSize(float size) {
		// Rejects zero and negative sizes before any state changes.
		if (size <= 0) {
			throw new IllegalArgumentException("Font size must be greater than zero: " + size + " given");
		}
		if (this.size != size) {
			invalidate();
			this.size = size;
		}
		return this;
	}
	
	public TextFormat setColor(int color) {
		if (this.color != color) {
			this.color = color;
			invalidate();
		}
		return this;
	}

	public TextFormat setStyle(FontStyle style) {
		if (this.style != style) {
			this.style = style;
			invalidate();
		}
		return this;
	}

	/**
	 * 
	 * @param color value is ARGB
	 * @param offset [x, y] offset in pixels.
	 */
	public TextFormat setShadow(int color, int[] offset) {
		// Shadow equality compares offset contents, so passing the same color and offset in a new
		// array does not notify.
		Shadow newShadow = new Shadow(color, offset);
		if (!Cmp.equals(shadow, newShadow)) {
			shadow = newShadow;
			invalidate();
		}
		return this;
	}

	public TextFormat removeShadow() {
		if (shadow != null) {
			shadow = null;
			invalidate();
		}
		return this;
	}

	/**
	 * @param color value is ARGB
	 */
	public TextFormat setStroke(int color, float thickness) {
		// Stroke's constructor rejects a thickness of zero or less, so such a call throws before
		// any state changes; removeStroke is the way to clear it.
		Stroke newStroke = new Stroke(color, thickness);
		if (!Cmp.equals(stroke, newStroke)) {
			stroke = newStroke;
			invalidate();
		}
		return this;
	}
	
	public TextFormat removeStroke() {
		if (stroke != null) {
			stroke = null;
			invalidate();
		}
		return this;
	}

	/**
	 * Inherits Decoration's positive-thickness rule and value equality. Because equality also
	 * checks the exact class, a Stroke never equals a plain Decoration with the same color and
	 * thickness.
	 */
	public static class Stroke extends Decoration {

		public Stroke(int color, float thickness) {
			super(color, thickness);
		}
	}

	/**
	 * Its offset array is stored and returned as given, so callers that must not share it pass a
	 * fresh array, as copy and set do.
	 */
	public static class Shadow {
		private final int color;
		private final int[] offset;

		public Shadow(int color, int[] offset) {
			// A null offset becomes {2, 2}, the same default that setup uses.
			offset = offset == null ? new int[] {2, 2} : offset;
			this.color = color;
			this.offset = offset;
		}

		public int[] getOffset() {
			return offset;
		}

		public int getColor() {
			return color;
		}

		/** @return string key built from offset and color */
		public String hash() {
			// For example, offset {2, 3} with color 5 gives "2x3 5".
			return offset[0] + "x" + offset[1] + " " + color;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Shadow shadow = (Shadow) o;

			return color == shadow.color
					&& Arrays.equals(offset, shadow.offset);
		}

		@Override
		public int hashCode() {
			int result = color;
			result = 31 * result + (offset != null ? Arrays.hashCode(offset) : 0);
			return result;
		}
	}

	/**
	 * Color and thickness of one line drawn with the text; the constructor requires a positive
	 * thickness.
	 */
	public static class Decoration {
		private final int color;
		private final float thickness;

		public Decoration(int color, float thickness) {
			if (thickness <= 0) {
				throw new IllegalArgumentException("Expected valid line thickness, " + thickness + " given.");
			}
			this.color = color;
			this.thickness = thickness;
		}

		public int getColor() {
			return color;
		}

		public float getThickness() {
			return thickness;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Decoration that = (Decoration) o;

			return color == that.color && that.thickness == thickness;
		}

		@Override
		public int hashCode() {
			int result = color;
			result = 31 * result + (thickness != 0.0f ? Float.floatToIntBits(thickness) : 0);
			return result;
		}

		@Override
		public String toString() {
			return "Decoration [color=" + color + ", thickness=" + thickness + "]";
		}

		/** @return string key built from thickness and color */
		public String hash() {
			// For example, thickness 1.5 with color 7 gives "1.5 7".
			return thickness + " " + color;
		}
	}

	/**
	 * Compares every visual property, including all three decorations; the antialias flag and the
	 * renderer are not part of equality.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TextFormat that = (TextFormat) o;

		return color == that.color
				&& that.size == size
				&& !(!Cmp.equals(font, that.font))
				&& !(!Cmp.equals(shadow, that.shadow))
				&& !(!Cmp.equals(stroke, that.stroke))
				&& !(!Cmp.equals(underline, that.underline))
				&& !(!Cmp.equals(overline, that.overline))
				&& !(!Cmp.equals(linethrough, that.linethrough))
				&& style == that.style;
	}

	@Override
	public int hashCode() {
		int result = font != null ? font.hashCode() : 0;
		result = 31 * result + (style != null ? style.hashCode() : 0);
		result = 31 * result + (size != 0.0f ? Float.floatToIntBits(size) : 0);
		result = 31 * result + color;
		result = 31 * result + (stroke != null ? stroke.hashCode() : 0);
		result = 31 * result + (shadow != null ? shadow.hashCode() : 0);
		result = 31 * result + (underline != null ? underline.hashCode() : 0);
		result = 31 * result + (overline != null ? overline.hashCode() : 0);
		result = 31 * result + (linethrough != null ? linethrough.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "TextFormat [color=" + color + ", font=" + font + ", size=" + size + ", style=" + style + ", stroke=" + stroke
				+ ", shadow=" + shadow + "]";
	}

	public boolean isAntialiased() {
		return antialiased;
	}

	/**
	 * Font, size, style, color and shadow go through setters and notify on change. Stroke, the
	 * three decorations and antialias are assigned directly and refer to fmt's objects.
	 */
	public void set(TextFormat fmt) {
		setFont(fmt.getFont());
		setSize(fmt.getSize());
		setStyle(fmt.getStyle());
		setColor(fmt.getColor());
		Shadow s = fmt.getShadow();
		if (s == null) {
			removeShadow();
		} else {
			// The offset is copied into a new array so the two formats do not share it.
			setShadow(s.getColor(), new int[] {s.getOffset()[0], s.getOffset()[1]});
		}
		stroke = fmt.getStroke();
		underline = fmt.getUnderline();
		overline = fmt.getOverline();
		linethrough = fmt.getLinethrough();
		antialiased = fmt.antialiased;
	}

	public TextRenderer getRenderer() {
		// Built once with this format and reused for the format's lifetime.
		if (renderer == null) {
			renderer = new SimpleTextRenderer(this);
		}
		return renderer;
	}

	/**
	 * Only the max corner grows: twice the stroke thickness is added to both axes, and shadow offsets by
	 * absolute value. For example, bounds (0,0)-(100,20) with stroke 2 and shadow {-3, 4} become
	 * (0,0)-(107,28).
	 */
	public void adjustMetrics(TextLine.Metrics metrics) {
		Rectangle rect = metrics.bounds();
		float x = rect.x();
		float y = rect.y();
		float mx = rect.maxX();
		float my = rect.maxY();
		if (hasStroke()) {
			float t = getStroke().getThickness();
			mx += 2 * t;
			my += 2 * t;
		}
		if (hasShadow()) {
			int[] o = getShadow().getOffset();
			mx += Math.abs(o[0]);
			my += Math.abs(o[1]);
		}
		rect.setFrameFromDiagonal(x,y,mx,my);
	}

	public Decoration getUnderline() {
		return underline;
	}

	public TextFormat setUnderline(int color, float thickness) {
		Decoration newDecoration = new Decoration(color, thickness);
		// equals against a null current underline is false, so the first call always stores and
		// notifies; setOverline and setLinethrough follow the same rule.
		if (!newDecoration.equals(underline)) {
			underline = newDecoration;
			invalidate();
		}
		return this;
	}

	public TextFormat removeUnderline() {
		if (underline != null) {
			underline = null;
			invalidate();
		}
		return this;
	}

	public Decoration getOverline() {
		return overline;
	}

	public TextFormat setOverline(int color, float thickness) {
		Decoration newDecoration = new Decoration(color, thickness);
		if (!newDecoration.equals(overline)) {
			overline = newDecoration;
			invalidate();
		}
		return this;
	}

	public TextFormat removeOverline() {
		if (overline != null) {
			overline = null;
			invalidate();
		}
		return this;
	}

	public Decoration getLinethrough() {
		return linethrough;
	}

	public TextFormat setLinethrough(int color, float thickness) {
		Decoration newDecoration = new Decoration(color, thickness);
		if (!newDecoration.equals(linethrough)) {
			linethrough = newDecoration;
			invalidate();
		}
		return this;
	}

	public TextFormat removeLinethrough() {
		if (linethrough != null) {
			linethrough = null;
			invalidate();
		}
		return this;
	}
}
