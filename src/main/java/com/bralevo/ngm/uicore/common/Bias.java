/*
 * Layout biases that can be parsed case-insensitively from the constant name or from its aliases.
 */
package com.bralevo.ngm.uicore.common;

public enum Bias {
    LANDSCAPE("hor", "horizontal"),
    PORTRAIT("ver", "vertical"),
    FILLIN,
    FILLOUT;

    private String[] aliases;

    Bias(String... aliases) {
        // The name is stored first, so "landscape", "HOR" and "horizontal" all match LANDSCAPE,
        // while FILLIN and FILLOUT match only their names.
        this.aliases = new String[aliases.length + 1];
        this.aliases[0] = name();
        System.arraycopy(aliases, 0, this.aliases, 1, aliases.length);
    }

    public boolean isHorizontal() {
        return this == LANDSCAPE;
    }

    public boolean isVertical() {
        return this == PORTRAIT;
    }

    /**
     * When nothing matches, including a null value, which equalsIgnoreCase never matches, deflt is
     * returned.
     */
    public static Bias parse(String value, Bias deflt) {
        for (Bias bias : values()) {
            if (bias.hasAlias(value)) {
                return bias;
            }
        }
        return deflt;
    }

    private boolean hasAlias(String value) {
        for (String alias : aliases) {
            if (alias.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }
}
