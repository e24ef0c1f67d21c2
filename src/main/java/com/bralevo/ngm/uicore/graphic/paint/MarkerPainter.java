/*
 * Draws a rectangle outline crossed by both diagonals, either with the context's current stroke or
 * with a given color and thickness set on a saved state that is restored afterwards.
 */
package com.bralevo.ngm.uicore.graphic.paint;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;

public class MarkerPainter {

    public static void cross(G2D g2d, float x, float y, float w, float h, int color, float thikness) {
        // Saving first keeps the color and width from leaking into later drawing on the same
        // context.
        G2DState state = g2d.save();
        state.setStrokeColor(color).setStrokeWidth(thikness);
        cross(g2d, x, y, w, h);
        g2d.restore();
    }

    public static void cross(G2D g2d, float x, float y, float w, float h) {
        float xx1 = x;
        float yy1 = y;
        float xx2 = x + w;
        float yy2 = y + h;
        g2d.strokeRect(x, y, w, h);
        g2d.drawLine(xx1, yy1, xx2, yy2);
        g2d.drawLine(xx1, yy2, xx2, yy1);
    }
}
