package com.bralevo.ngm.uicore.styles.properties;

/**
 * How a styled node takes part in layout, in the CSS sense of "display".
 */
public enum DisplayMode {
    BLOCK, INLINE, INLINE_BLOCK, NONE;

    public boolean isNone() {
        return this == NONE;
    }

    public boolean isBlock() {
        return this == BLOCK;
    }

    public static DisplayMode parse(String text, DisplayMode deflt) {
        if (text != null) {
            try {
                return valueOf(text.trim().replace('-', '_').toUpperCase(java.util.Locale.ROOT));
            } catch (IllegalArgumentException e) {
                // keeps the default
            }
        }
        return deflt;
    }
}
