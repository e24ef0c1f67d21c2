/*
 * Holds style properties that stay null until they are set, either by setup through the project's
 * style parser or by the setters. merge builds a new style that takes unset inherited properties
 * from a parent and resolves a relative text size against the parent's. Getters replace unset
 * values with defaults for display, spacing, alignment, margin, padding, debug layout, bold and
 * italic. Text size, font, format, colour, decorations, vertical offset, background and border
 * read as null when unset.
 */
package com.bralevo.ngm.uicore.styles;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Border;
import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.UnitInsets;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.project.Styles;
import com.bralevo.ngm.uicore.styles.parsing.StyleParser;
import com.bralevo.ngm.uicore.styles.properties.DebugLayout;
import com.bralevo.ngm.uicore.styles.properties.DisplayMode;
import com.bralevo.ngm.uicore.styles.properties.Spacing;
import com.bralevo.utils.Configurable;

/**
 * The declared style of a rich-text node. A property left unset (null) is inherited from the
 * parent's merged style when it is a text property (font, size, weight, colour, spacing,
 * alignment, text format) and takes its default otherwise (display, margin, padding, background,
 * border), as in CSS.
 */
public class Style implements Configurable<JMObject<JMNode>> {

    /**
     * Null means unset; merge tests these fields directly to decide what to inherit, so a default
     * must never be stored here in place of null.
     */
    private DisplayMode displayMode;
    private Spacing spacing;
    private String textFormatId;
    private String textFont;
    private UnitValue textSize;
    private Boolean textBold;
    private Boolean textItalic;
    private Integer textColor;
    private Decoration underline;
    private Decoration linethrough;
    private UnitValue vPosOffset;
    private HPos hPos;
    private UnitInsets margin;
    private UnitInsets padding;
    private Background background;
    private Border border;
    private DebugLayout debugLayout;

    /** A line under or through the text; a null colour is the text's colour, a negative width the default. */
    public static class Decoration {
        public final Integer color;
        public final float width;

        public Decoration(Integer color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    public Style() {
    }

    public Style(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Reads the style from a node's "style" object: CSS-like keys ("display", "white-space",
     * "font-size"...) go through the project's style parser; "format" names a text format.
     */
    @Override
    public void setup(JMObject<JMNode> cfg) {
        // A null config leaves every property unset.
        if (cfg == null) return;
        StyleParser parser = Styles.getStyleParser();
        for (String key : cfg.fields()) {
            // Keys whose entry is not a single value are skipped.
            if (!cfg.isValue(key)) continue;
            // "format" is handled here, before the parser; every other key is handed to
            // parseProperty as a string.
            if ("format".equals(key)) {
                setTextFormatId(cfg.getString(key));
            } else {
                parser.parseProperty(this, key, cfg.getString(key));
            }
        }
    }

    /**
     * A new style holding this one's properties, with unset text properties taken from parent.
     */
    public Style merge(Style parent) {
        // merge starts from a copy, so this style is left unchanged. It reads the parent's fields
        // rather than its getters, so a property unset in the parent stays null in the child
        // instead of becoming a default.
        Style s = copy();
        if (parent != null) {
            // Only these properties and the text size are inherited; display mode, vertical
            // offset, margin, padding, background and border keep this style's own values.
            if (s.spacing == null) s.spacing = parent.spacing;
            if (s.textFormatId == null) s.textFormatId = parent.textFormatId;
            if (s.textFont == null) s.textFont = parent.textFont;
            if (s.textBold == null) s.textBold = parent.textBold;
            if (s.textItalic == null) s.textItalic = parent.textItalic;
            if (s.textColor == null) s.textColor = parent.textColor;
            if (s.underline == null) s.underline = parent.underline;
            if (s.linethrough == null) s.linethrough = parent.linethrough;
            if (s.hPos == null) s.hPos = parent.hPos;
            if (s.debugLayout == null) s.debugLayout = parent.debugLayout;
            // a relative size (em, %) is taken relative to the parent's size
            s.textSize = ComputedStyle.resolveSize(s.textSize, parent.textSize);
        }
        // With a null parent the copy keeps its declared text size, even a relative one.
        return s;
    }

    /**
     * Shallow copy: sizes, insets, decorations, background and border are shared references with
     * the original.
     */
    public Style copy() {
        Style s = new Style();
        s.displayMode = displayMode;
        s.spacing = spacing;
        s.textFormatId = textFormatId;
        s.textFont = textFont;
        s.textSize = textSize;
        s.textBold = textBold;
        s.textItalic = textItalic;
        s.textColor = textColor;
        s.underline = underline;
        s.linethrough = linethrough;
        s.vPosOffset = vPosOffset;
        s.hPos = hPos;
        s.margin = margin;
        s.padding = padding;
        s.background = background;
        s.border = border;
        s.debugLayout = debugLayout;
        return s;
    }

    public DisplayMode displayMode() {
        // merge does not inherit display, so any node without its own display is inline.
        return displayMode == null ? DisplayMode.INLINE : displayMode;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public Spacing spacing() {
        return spacing == null ? Spacing.NORMAL : spacing;
    }

    public void setSpacing(Spacing spacing) {
        this.spacing = spacing;
    }

    public String textFormatId() {
        return textFormatId;
    }

    public void setTextFormatId(String textFormatId) {
        this.textFormatId = textFormatId;
    }

    public String textFont() {
        return textFont;
    }

    public void setTextFont(String textFont) {
        this.textFont = textFont;
    }

    /**
     * Unlike most getters, this returns null when unset; ComputedStyle.compute passes it to
     * UnitValue.valueOf with DEFAULT_TEXT_SIZE as the fallback.
     */
    public UnitValue textSize() {
        return textSize;
    }

    public void setTextSize(UnitValue textSize) {
        this.textSize = textSize;
    }

    /**
     * Unset and false both read as false here. The setter takes a primitive, so once set the
     * property cannot return to unset.
     */
    public boolean textBold() {
        return textBold != null && textBold;
    }

    public void setTextBold(boolean textBold) {
        this.textBold = textBold;
    }

    public boolean textItalic() {
        return textItalic != null && textItalic;
    }

    public void setTextItalic(boolean textItalic) {
        this.textItalic = textItalic;
    }

    /**
     * Null when unset, with no default; the int setter cannot clear it.
     */
    public Integer textColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Null when unset; merge inherits it whole from the parent.
     */
    public Decoration textUnderline() {
        return underline;
    }

    /**
     * Each call replaces the decoration with a new object; there is no way to clear it back to
     * null.
     */
    public void setTextUnderline(Integer color, float width) {
        this.underline = new Decoration(color, width);
    }

    public Decoration textLinethrough() {
        return linethrough;
    }

    public void setTextLinethrough(Integer color, float width) {
        this.linethrough = new Decoration(color, width);
    }

    /**
     * Null when unset and not inherited by merge.
     */
    public UnitValue vPosOffset() {
        return vPosOffset;
    }

    public void setVPosOffset(UnitValue vPosOffset) {
        this.vPosOffset = vPosOffset;
    }

    public HPos hPos() {
        return hPos == null ? HPos.LEFT : hPos;
    }

    public void setHPos(HPos hPos) {
        this.hPos = hPos;
    }

    public UnitInsets margin() {
        // Unset margin and padding read as UnitInsets.EMPTY, which ComputedStyle resolves to
        // Insets.EMPTY.
        return margin == null ? UnitInsets.EMPTY : margin;
    }

    public void setMargin(UnitInsets margin) {
        this.margin = margin;
    }

    public UnitInsets padding() {
        return padding == null ? UnitInsets.EMPTY : padding;
    }

    public void setPadding(UnitInsets padding) {
        this.padding = padding;
    }

    /**
     * Background and border have no default and are not inherited, so they are null unless set on
     * this node.
     */
    public Background background() {
        return background;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public Border border() {
        return border;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    public DebugLayout debugLayout() {
        return debugLayout == null ? DebugLayout.NONE : debugLayout;
    }

    public void setDebugLayout(DebugLayout debugLayout) {
        this.debugLayout = debugLayout;
    }
}
