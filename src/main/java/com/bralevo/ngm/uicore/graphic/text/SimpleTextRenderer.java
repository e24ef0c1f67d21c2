/*
 * Paints one TextLine with a TextFormat's effects layered in painter's order: optional shadow, an
 * outline made of eight offset copies in the stroke color, the main text in the format color, then
 * overline, line-through and underline. Each layer sets colors and widths on the context's shared
 * G2DState and does not restore them.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ui.Color;

public class SimpleTextRenderer extends TextRenderer {

    TextFormat format;

    public SimpleTextRenderer(TextFormat format) {
        this.format = format;
    }

    @Override
    public void paint(TextLine textLine, G2D ctx, float ox, float oy) {
        super.paint(textLine, ctx, ox, oy);
        // Scale factors are fixed at 1, so the divisions below leave coordinates unchanged.
        float sx = 1;
        float sy = 1;
        float thickness = format.hasStroke() ? format.getStroke().getThickness() : 0;
        // Shifted by the stroke thickness, so the outline drawn below starts at the origin
        // and not to the left of it.
        float x = ox + thickness;
        float y = oy + thickness;
        float scx = x / sx;
        float scy = y / sy;

        G2DState state = ctx.getState();
        // The shadow offset is added after the stroke shift, so offset {3, 3} with thickness 2
        // draws the shadow at ox + 5, oy + 5.
        if (format.hasShadow()) {
            state.setFillColor(format.getShadow().getColor());
            int[] offset = format.getShadow().getOffset();
            float shx = (offset[0] + x) / sx;
            float shy = (offset[1] + y) / sy;
            fillText(textLine, ctx, shx, shy);
        }
        // Copies sit at plus and minus thickness on each axis and diagonal; with thickness 2 and
        // ox 0 they span x 0 to 4 around the main text at 2.
        if (format.hasStroke()) {
            float ptscx = (x + thickness) / sx;
            float ptscy = (y + thickness) / sy;
            float mtscx = (x - thickness) / sx;
            float mtscy = (y - thickness) / sy;
            state.setFillColor(format.getStroke().getColor());
            fillText(textLine, ctx, mtscx, scy);
            fillText(textLine, ctx, ptscx, scy);
            fillText(textLine, ctx, scx, mtscy);
            fillText(textLine, ctx, scx, ptscy);
            fillText(textLine, ctx, mtscx, mtscy);
            fillText(textLine, ctx, mtscx, ptscy);
            fillText(textLine, ctx, ptscx, mtscy);
            fillText(textLine, ctx, ptscx, ptscy);
        }
        // A transparent format color skips the main fill, leaving only shadow and outline, but
        // decorations are still drawn.
        if (!Color.isTransparent(format.getColor())) {
            state.setFillColor(format.getColor());
            fillText(textLine, ctx, scx, scy);
        }
        decorateText(textLine, ctx, scx, scy);
    }

    public void fillText(TextLine line, G2D ctx, float x, float y) {
        line.fillText(ctx, x, y);
    }

    public void decorateText(TextLine line, G2D ctx, float x, float y) {
        TextFormat.Decoration overline = format.getOverline();
        TextFormat.Decoration linethrough = format.getLinethrough();
        TextFormat.Decoration underline = format.getUnderline();
        G2DState state = ctx.getState();
        float sx = x;
        // Lines run 2 past the text width; for y 10 and height 20, overline is at 10, line-through
        // at 20 and underline at 29.
        float dx = x + line.width() + 2;
        float oy = y;
        float ty = y + line.height() / 2;
        float uy = y + line.height() - 1;
        if (overline != null) {
            state.setStrokeColor(overline.getColor());
            state.setStrokeWidth(overline.getThickness());
            ctx.drawLine(sx, oy, dx, oy);
        }
        if (linethrough != null) {
            state.setStrokeColor(linethrough.getColor());
            state.setStrokeWidth(linethrough.getThickness());
            ctx.drawLine(sx, ty, dx, ty);
        }
        if (underline != null) {
            state.setStrokeColor(underline.getColor());
            state.setStrokeWidth(underline.getThickness());
            ctx.drawLine(sx, uy, dx, uy);
        }
    }

}
