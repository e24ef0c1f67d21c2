/*
 * Immutable text format read from the JMM; as a JmmObject, two formats of the same class with the
 * same id are equal whatever their properties. Most properties are stored as given and may be
 * null; only the font size gets a default.
 */
package com.bralevo.ngm.core.jmm.model.common;

import com.bralevo.ngm.core.jmm.model.JmmObject;
import com.bralevo.utils.StrUtils;

/** A text format of the JMM: font, size, colour, style, stroke, align, case, shadow, decoration. */
public class TextFormat extends JmmObject {

    /**
     * Boxed colour; null when the format sets none.
     */
    private final Integer fontColor;
    private final String fontFamily;
    /**
     * Primitive, so the stored size is never null.
     */
    private final float fontSize;
    private final String fontStyle;
    private final Stroke stroke;
    private final String textAlign;
    private final StrUtils.TextTransform textCase;
    private final Shadow shadow;
    private final TextDecoration textDecoration;

    public TextFormat(String id, Integer fontColor, String fontFamily, Float fontSize, String fontStyle, Stroke stroke,
                      String textAlign, StrUtils.TextTransform textCase, Shadow shadow, TextDecoration textDecoration) {
        super(id);
        this.fontColor = fontColor;
        this.fontFamily = fontFamily;
        // A null size becomes 0, so getFontSize() returns 0.0 instead of failing, and an absent
        // size cannot be told apart from an explicit 0.
        this.fontSize = fontSize == null ? 0 : fontSize;
        this.fontStyle = fontStyle;
        this.stroke = stroke;
        this.textAlign = textAlign;
        this.textCase = textCase;
        this.shadow = shadow;
        this.textDecoration = textDecoration;
    }

    public Integer getFontColor() { return fontColor; }

    public String getFontFamily() { return fontFamily; }

    public float getFontSize() { return fontSize; }

    public String getFontStyle() { return fontStyle; }

    public Stroke getStroke() { return stroke; }

    public String getTextAlign() { return textAlign; }

    public StrUtils.TextTransform getTextCase() { return textCase; }

    public Shadow getShadow() { return shadow; }

    public TextDecoration getTextDecoration() { return textDecoration; }
}
