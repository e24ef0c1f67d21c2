package com.bralevo.ngm.uicore.graphic.common;

import playn.core.Canvas;

/**
 * Blending modes for G2D drawing. Each constant mirrors the PlayN Canvas composite of the same
 * name.
 */
public enum G2DComposite {

    /** Replaces existing content with new content */
    SRC,
    /** Only draws over previous content */
    DST_ATOP,
    /** Draws over the entire canvas */
    SRC_OVER,
    /** Draws underneath previous content */
    DST_OVER,
    /** Draws the new content, where it is clipped by the previous content */
    SRC_IN,
    /** Draws only where previous content exists, using alpha values */
    DST_IN,
    /** Removes overlapping content */
    SRC_OUT,
    /** Replaces intersecting content, using alpha values */
    DST_OUT,
    /** Draws the new content where it overlaps with previous content, under the old content, using alpha values */
    SRC_ATOP,
    /** Only draws the new content where previous content does not exist, using alpha values */
    XOR,
    /** Multiply color with existed pixels */
    MULTIPLY,;

    /**
     * Maps this mode to the PlayN canvas composite with the same name. It never returns null for
     * the constants listed here.
     */
    public Canvas.Composite toPlayN() {
        playn.core.Canvas.Composite composite = null;
        switch (this) {
            case DST_ATOP:
                composite = Canvas.Composite.DST_ATOP;
                break;
            case DST_IN:
                composite = Canvas.Composite.DST_IN;
                break;
            case DST_OUT:
                composite = Canvas.Composite.DST_OUT;
                break;
            case DST_OVER:
                composite = Canvas.Composite.DST_OVER;
                break;
            case MULTIPLY:
                composite = Canvas.Composite.MULTIPLY;
                break;
            case SRC:
                composite = Canvas.Composite.SRC;
                break;
            case SRC_ATOP:
                composite = Canvas.Composite.SRC_ATOP;
                break;
            case SRC_IN:
                composite = Canvas.Composite.SRC_IN;
                break;
            case SRC_OUT:
                composite = Canvas.Composite.SRC_OUT;
                break;
            case SRC_OVER:
                composite = Canvas.Composite.SRC_OVER;
                break;
            case XOR:
                composite = Canvas.Composite.XOR;
                break;
            // Reached only if a constant is added without a matching case, so a null never reaches
            // the canvas silently.
            default:
                throw new IllegalArgumentException("Can't convert composite: " + this + " to PlayN canvas composite operation");
        }
        return composite;
    }

}
