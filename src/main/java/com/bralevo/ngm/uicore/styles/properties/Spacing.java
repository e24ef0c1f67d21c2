package com.bralevo.ngm.uicore.styles.properties;

/**
 * White-space handling of a styled node, in the CSS sense of "white-space".
 */
public enum Spacing {
    NORMAL(false, true), NOWRAP(false, false), PRE(true, false), PRE_WRAP(true, true), PRE_LINE(false, true);

    private final boolean keepSpaces;
    private final boolean wrap;

    Spacing(boolean keepSpaces, boolean wrap) {
        this.keepSpaces = keepSpaces;
        this.wrap = wrap;
    }

    /** Spaces and line feeds are kept as they stand. */
    public boolean isKeepSpaces() {
        return keepSpaces;
    }

    /** Lines break at the available width. */
    public boolean isWrap() {
        return wrap;
    }

    public static Spacing parse(String text, Spacing deflt) {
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
