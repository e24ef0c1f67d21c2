/*
 * Describes how text is drawn: font family, size, style and colour, alignment, an optional stroke
 * and shadow, a text transform, a decoration and an id. Instances come only from the Builder,
 * which supplies defaults and checks its arguments. Every field except fontSize is final;
 * setFontSize lets Text shrink a format in place. copy() rebuilds a format through a fresh
 * Builder, and hash() joins most fields into one string key.
 */
package com.bralevo.game.widget.common.text;

import com.bralevo.utils.StrUtils;
import com.bralevo.utils.log.Logger;

public class TextFormat {

    public static final String DEFAULT_ID                 = "undefined";
    public static final String DEFAULT_FONT_FAMILY        = "Segoe UI";
    public static final int    DEFAULT_FONT_COLOR         = 0xff000000;
    public static final float DEFAULT_FONT_SIZE           = 14.0f;
    public static final Style DEFAULT_FONT_STYLE          = Style.PLAIN;
    public static final Align DEFAULT_TEXT_HOR_ALIGN      = Align.LEFT;
    public static final VAlign DEFAULT_TEXT_VER_ALIGN     = VAlign.CENTER;
    public static final StrUtils.TextTransform DEFAULT_TEXT_TRANSFORM   = StrUtils.TextTransform.NONE;

    /**
     * This shared instance is not used directly by Text, which always works on copies, because the
     * font size can be changed.
     */
    public static final TextFormat DEFAULT = new TextFormat.Builder(DEFAULT_FONT_FAMILY)
        .textAlign(DEFAULT_TEXT_HOR_ALIGN)
        .fontColor(DEFAULT_FONT_COLOR)
        .fontSize(DEFAULT_FONT_SIZE)
        .fontStyle(DEFAULT_FONT_STYLE)
        .verticalTextAlign(DEFAULT_TEXT_VER_ALIGN)
        .textTransform(DEFAULT_TEXT_TRANSFORM)
        .id(DEFAULT_ID)
        .build();

    private final Align           textAlign;
    private final VAlign          verticalTextAlign;
    /**
     * Null when the builder was never given a colour.
     */
    private final Integer         fontColor;
    private final String          fontFamily;
    /**
     * Not final, because Text.forceShrinkTextToWidth lowers it in place. setFontSize skips the
     * builder's positive-size check, so the value can reach 0.
     */
    private float                 fontSize;
    private final Stroke          stroke;
    private final Style           fontStyle;
    private final Shadow          shadow;
    private final String          id;
    private final StrUtils.TextTransform textTransform;
    private final TextDecoration textDecoration;

    private TextFormat(Builder builder) {
        this.textAlign = builder.textAlign;
        this.verticalTextAlign = builder.verticalTextAlign;
        this.fontColor = builder.fontColor;
        this.fontFamily = builder.fontFamily;
        this.fontSize = builder.fontSize;
        this.stroke = builder.stroke;
        this.fontStyle = builder.fontStyle;
        this.shadow = builder.shadow;
        this.id = builder.id;
        this.textTransform = builder.textTransform;
        // A format built without a decoration gets one from TextDecorationFactory, using the
        // config defaults in force at build time.
        this.textDecoration = builder.textDecoration == null ? TextDecorationFactory.textDecoration() : builder.textDecoration;
    }

    public Integer fontColor() {
        return fontColor;
    }

    public String fontFamily() {
        return fontFamily;
    }

    public float fontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public Style fontStyle() {
        return fontStyle;
    }

    public Stroke stroke() {
        return stroke;
    }
    public Shadow shadow() {
        return shadow;
    }

    public Align textAlign() {
        return textAlign;
    }

    public VAlign verticalTextAlign() {
        return verticalTextAlign;
    }

    @Deprecated
    public static enum Align {
        LEFT, CENTER, RIGHT
    }
    
    public static enum VAlign {
        TOP, CENTER, BOTTOM
    }

    /**
     * The names must match PlayN's Font.Style constants, because Text converts between them by
     * name.
     */
    public static enum Style {
        BOLD, BOLD_ITALIC, ITALIC, PLAIN;
    }

    /**
     * Only the font family is required. Other fields start at the class defaults, with colour,
     * stroke, shadow and decoration unset.
     */
    public static class Builder {

        private Integer fontColor = null;
        private float fontSize = DEFAULT_FONT_SIZE;
        private Style fontStyle = DEFAULT_FONT_STYLE;
        private Stroke stroke = null;
        private Shadow shadow = null;
        private Align textAlign = DEFAULT_TEXT_HOR_ALIGN;
        private VAlign verticalTextAlign = DEFAULT_TEXT_VER_ALIGN;
        private String id = DEFAULT_ID;
        private StrUtils.TextTransform textTransform = DEFAULT_TEXT_TRANSFORM;
        private TextDecoration textDecoration = null;

        private final String fontFamily;

        public Builder(String fontFamily) {
            if (fontFamily == null) {
                throw new IllegalArgumentException("Expected a valid font family name, null given.");
            }
            this.fontFamily = fontFamily;
        }

        public TextFormat build() {
            return new TextFormat(this);
        }

        public Builder textDecoration(TextDecoration textDecoration) {
            // Null only logs a warning; the TextFormat constructor then substitutes the default
            // decoration.
            if (textDecoration == null)
                Logger.warn("You have specified TextDecoration object as null - will be used default values!");
            this.textDecoration = textDecoration;
            return this;
        }

        public Builder fontColor(int color) {
            fontColor = color;
            return this;
        }

        public Builder fontSize(float size) {
            // Sizes of zero or below throw; e.g. 0 fails and 0.5f is accepted.
            if (size <= 0) {
                throw new IllegalArgumentException("Expected valid font size (greater than zero), " + size + " given.");
            }
            fontSize = size;
            return this;
        }

        public Builder fontStyle(Style style) {
            // A null style, like a null alignment, id or transform in the methods below, falls
            // back to its default instead of failing.
            fontStyle = (style == null) ? DEFAULT_FONT_STYLE : style;
            return this;
        }

        public Builder stroke(Integer color, float thickness) {
            // The Stroke constructor does the checking and capping, so a null colour throws here.
            stroke = new Stroke(color, thickness);
            return this;
        }
        
        public Builder shadow(Integer color, Integer[] offset){
            // A null offset becomes {2, 2} inside Shadow.
            shadow = new Shadow(color, offset);
            return this;
        }

        public Builder textAlign(Align align) {
            textAlign = (align == null) ? DEFAULT_TEXT_HOR_ALIGN : align;
            return this;
        }
        
        public Builder verticalTextAlign(VAlign verTextAlign) {
            verticalTextAlign = (verTextAlign == null) ? DEFAULT_TEXT_VER_ALIGN : verTextAlign;
            return this;
        }

        public Builder id(String id) {
            this.id = (id == null) ? DEFAULT_ID : id;
            return this;
        }

        public Builder textTransform(StrUtils.TextTransform aTextTransform) {
            textTransform = (aTextTransform == null) ? DEFAULT_TEXT_TRANSFORM : aTextTransform;
            return this;
        }
    }

    public TextFormat copy() {
        // Goes through the Builder, so its checks run again. A font size of 0 or below, which
        // setFontSize allows, is skipped, and the copy gets the default 14. The shadow offset
        // array and the decoration are passed on as they are, so the copy shares them with the
        // original.
        Builder builder = new Builder(fontFamily);
        builder.fontStyle(fontStyle);
        if (fontColor != null) {
            builder.fontColor(fontColor);
        }
        if (fontSize > 0) {
            builder.fontSize(fontSize);
        }
        if (stroke != null) {
            builder.stroke(stroke.color, stroke.thickness);
        }
        if (shadow != null) {
            builder.shadow(shadow.color, shadow.offset);
        }
        return builder
            .textAlign(textAlign)
            .verticalTextAlign(verticalTextAlign)
            .id(id)
            .textTransform(textTransform)
            .textDecoration(textDecoration)
            .build();
    }

    public String getId() {
        return id;
    }

    public TextDecoration textDecoration() {
        return textDecoration;
    }

    public StrUtils.TextTransform textTransform() {
        return textTransform;
    }

    public String hash() {
        // Appends the fields with no separators. For example, the defaults without a colour give
        // "Segoe UI14.0PLAINLEFTCENTERnullundefined" followed by the transform. The decoration is
        // not part of the key.
        StringBuilder sb = new StringBuilder(fontFamily);
        sb.append(fontSize).append(fontStyle)
            .append(textAlign)
            .append(verticalTextAlign)
            .append(fontColor)
            .append(id);
        sb.append(textTransform);
        if (shadow() != null) {
            sb.append("sh:").append(shadow().hash());
        }
        if (stroke() != null) {
            sb.append("st:").append(stroke().hash());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "TextFormat [fontColor=" + fontColor + ", fontFamily=" + fontFamily + ", " +
                "fontSize=" + fontSize + ", fontStyle=" + fontStyle + ", stroke=" + stroke + ", " +
                "textAlign=" + textAlign + ", verticalTextAlign=" + verticalTextAlign + ", shadow=" + shadow + ", textTransform=" + textTransform +
                ", id=" + id + "]";
    }

    public static class Stroke {
        private final int color;
        private final float thickness;

        /**
         * Rejects a null colour and a thickness of 0 or below. For example, 5 is stored as 3 and
         * 2.5 is kept as given.
         */
        public Stroke(Integer color, float thickness) {
            if (color == null) {
                throw new IllegalArgumentException("Expected valid stroke color, null given.");
            }
            if (thickness <= 0) {
                throw new IllegalArgumentException("Expected valid stroke thickness, "+thickness+" given.");
            }
            this.color = color;
            // thickness is capped at 3
            this.thickness = !(thickness <= 3) ? 3 : thickness;
        }

        public int color() {
            return color;
        }

        public float thickness() {
            return thickness;
        }

        @Override
        public String toString() {
            return "Stroke [color=" + color + ", thickness=" + thickness + "]";
        }

        /**
         * Gives thickness then the colour as a decimal int, e.g. 2.0 and 255 give "2.0 255".
         */
        public String hash() {
            return thickness+" "+color;
        }
    }

    public static class Shadow {
        private final int color;
        private final Integer[] offset;

        /**
         * Only a null offset is replaced. The array is kept as given, and hash reads elements 0
         * and 1, so an offset needs at least two entries.
         */
        public Shadow(Integer color, Integer[] offset) {
            if (color == null) {
                throw new IllegalArgumentException("Expected valid shadow color, null given.");
            }
            if (offset == null) {
                offset = new Integer[]{2, 2};
            }
            this.color = color;
            this.offset = offset;
        }

        public Integer[] getOffset() {
            return offset;
        }

        public int color() {
            return color;
        }
        
        /**
         * For example, offset {2, 2} with colour 255 gives "2x2 255".
         */
        public String hash() {
            return offset[0]+"x"+offset[1]+" "+color;
        }
    }

}
