/*
 * Declares one callback that draws a region of an image into a G2D context, given source and
 * destination insets, a per-axis repetition and a clip rectangle.
 */
package com.bralevo.ngm.uicore.graphic.paint;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.fill.Repetition;

import playn.core.Image;

public interface SlicePainter {

    public void paintSlice(G2D g2d, Image img, float x, float y, float width, float height,
            Insets srcInsets, Insets dstInsets, Repetition.XY rep,
            float clipx, float clipy, float clipw, float cliph);


}
