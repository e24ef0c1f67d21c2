/*
 * Vertical alignment choices, with text parsing that accepts names and aliases, and an offset for
 * placing content inside a box.
 */
package com.bralevo.ngm.uicore.common;

public enum VPos {
    BASELINE,
    TOP,
    /**
     * Also parsed from "MIDDLE".
     */
    CENTER("MIDDLE"),
    BOTTOM;
    String[] aliases;

    VPos(String... aliases) {
        this.aliases = aliases;
    }

    public static VPos parse(String pos, VPos dflt) {
        if (pos!=null) {
            // Locale.ROOT keeps upper-casing the same under any default locale, so names match
            // whatever the system settings are.
            String p = pos.trim().toUpperCase(java.util.Locale.ROOT);
            for (VPos vp : values()) {
                if (vp.name().equals(p)) {
                    return vp;
                }
                if(vp.aliases!=null) {
                    for (String alias : vp.aliases) {
                        if (alias.equals(p)) {
                            return vp;
                        }
                    }
                }
            }
        }
        // Null or unmatched text gives dflt.
        return dflt;
    }

    public float offset(float height) {
        return offset(height, 0f);
    }

    /**
     * Calculates offset for vertical alignment from top in given box
     * @param height box height
     * @param contentHeight content height
     * @return offset
     */
    public float offset(float height, float contentHeight) {
        switch(this) {
            case BASELINE:
            // BASELINE has no own handling and sits at the top.
            case TOP: return 0f;
            // E.g. height 100 and content 40 give 30, and BOTTOM gives 60; content taller than the
            // box makes the result negative.
            case CENTER: return (height-contentHeight)/2f;
            case BOTTOM: return height-contentHeight;
        }
        // Reached only if a constant has no case in the switch.
        throw new AssertionError("Unhandled vPos");
    }
}
