/*
 * Enumerates four font styles as combinations of bold and italic, and converts between them,
 * boolean flags, case-insensitive text names and PlayN's Font.Style. Each constant keeps a list of
 * accepted names whose first entry is its own constant name, and parse matches text against these
 * lists. setBold and setItalic change no constant; they return the constant with one flag changed
 * and the other kept.
 */
package com.bralevo.ngm.uicore.common;

import playn.core.Font;

public enum FontStyle {

    /**
     * BOLD_ITALIC also accepts the spaced forms, so "bold italic", "Italic Bold" and "BOLD_ITALIC"
     * all parse to it.
     */
    PLAIN, BOLD, ITALIC, BOLD_ITALIC("bold italic", "italic bold");

    /**
     * Accepted names for parse; index 0 is always name().
     */
    private String[] aliases;

    private FontStyle() {
        this.aliases = new String[] { name() };
    }

    /**
     * Puts the extra names after the constant name, so BOLD_ITALIC ends up with three entries.
     */
    private FontStyle(String... aliases) {
        this.aliases = new String[aliases.length + 1];
        this.aliases[0] = name();
        System.arraycopy(aliases, 0, this.aliases, 1, aliases.length);
    }

    /**
     * Case-insensitive exact match with no trimming, so " bold" matches nothing.
     */
    private boolean hasAlias(final String value) {
        boolean result = false;
        for (String alias : aliases) {
            if (alias.equalsIgnoreCase(value)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static FontStyle valueOf(final boolean isBold, final boolean isItalic) {
        // For example (true, false) gives BOLD, (true, true) gives BOLD_ITALIC and (false, false)
        // gives PLAIN.
        return (isBold && isItalic) ? BOLD_ITALIC : isBold ? BOLD : isItalic ? ITALIC : PLAIN;
    }

    public boolean isPlain() {
        return this == PLAIN;
    }

    public boolean isBold() {
        return this == BOLD || this == BOLD_ITALIC;
    }

    public boolean isItalic() {
        return this == ITALIC || this == BOLD_ITALIC;
    }

    /**
     * Returns the style with bold turned on or off and italic unchanged, e.g. ITALIC.setBold(true)
     * is BOLD_ITALIC and BOLD_ITALIC.setBold(false) is ITALIC; a style already in the requested
     * state returns itself.
     */
    public FontStyle setBold(final boolean value) {
        FontStyle style = this;
        if (value) {
            switch (this) {

                case PLAIN:
                    style = BOLD;
                    break;
                case ITALIC:
                    style = BOLD_ITALIC;
                    break;

                case BOLD:
                case BOLD_ITALIC:
                default:
                    break;
            }
        } else {
            switch (this) {

                case BOLD:
                    style = PLAIN;
                    break;
                case BOLD_ITALIC:
                    style = ITALIC;
                    break;

                case PLAIN:
                case ITALIC:
                default:
                    break;
            }
        }
        return style;
    }

    /**
     * Mirror of setBold for the italic flag: BOLD.setItalic(true) is BOLD_ITALIC and
     * BOLD_ITALIC.setItalic(false) is BOLD.
     */
    public FontStyle setItalic(final boolean value) {
        FontStyle style = this;
        if (value) {
            switch (this) {

                case PLAIN:
                    style = ITALIC;
                    break;
                case BOLD:
                    style = BOLD_ITALIC;
                    break;

                case ITALIC:
                case BOLD_ITALIC:
                default:
                    break;
            }
        } else {
            switch (this) {

                case ITALIC:
                    style = PLAIN;
                    break;
                case BOLD_ITALIC:
                    style = BOLD;
                    break;

                case PLAIN:
                case BOLD:
                default:
                    break;
            }
        }
        return style;
    }

    public Font.Style toPlayN() {
        Font.Style style;
        switch (this) {
            case ITALIC:
                style = Font.Style.ITALIC;
                break;
            case BOLD:
                style = Font.Style.BOLD;
                break;
            case BOLD_ITALIC:
                style = Font.Style.BOLD_ITALIC;
                break;

            case PLAIN:
            default:
                style = Font.Style.PLAIN;
                break;
        }
        return style;
    }

    /**
     * Returns the first constant, in declaration order, with a name equal to value ignoring case;
     * null, empty or unknown text returns deflt.
     */
    public static FontStyle parse(String value, FontStyle deflt) {
        if (value != null && !value.isEmpty()) {
            for (FontStyle o : values()) {
                if (o.hasAlias(value)) {
                    deflt = o;
                    break;
                }
            }
        }
        return deflt;
    }

    /**
     * Same as the two-argument form, with PLAIN as the fallback.
     */
    public static FontStyle parse(String str) {
        return parse(str, FontStyle.PLAIN);
    }

}
