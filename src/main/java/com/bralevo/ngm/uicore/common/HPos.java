/*
 * Horizontal alignment, parsed from text and turned into an x offset for content placed inside a
 * wider span.
 */
package com.bralevo.ngm.uicore.common;

/**
 * Represents horizontal component position
 */
public enum HPos {

    LEFT, CENTER, RIGHT;

    public static HPos parse(String pos, HPos dflt) {
        if (pos != null) {
            try {
                // An unknown name makes valueOf throw; the exception is swallowed so dflt is
                // returned.
                dflt = HPos.valueOf(pos.trim().toUpperCase(java.util.Locale.ROOT));
            } catch (Exception e) {
            }
        }
        return dflt;
    }

    public float offset(float width) {
        return offset(width, 0);
    }

    /**
     * For width 100 and contentWidth 40, LEFT gives 0, CENTER 30 and RIGHT 60.
     */
    public float offset(float width, float contentWidth) {
        float result;
        switch (this) {
            case LEFT:
                result = 0;
                break;
            case CENTER:
                result = (width - contentWidth) / 2;
                break;
            case RIGHT:
                result = width - contentWidth;
                break;

            default:
                throw new AssertionError("Unhandled hPos");
        }
        return result;
    }

}
