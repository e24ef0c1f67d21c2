/*
 * Adapts one PlayN line layout to TextLine. Its metrics are copied from the layout once, at
 * construction, and reading the text, filling and stroking are passed straight to the PlayN layout
 * through G2D.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.resources.TextFormat;

import pythagoras.f.IRectangle;

class SystemTextLine extends TextLine {

    private playn.core.TextLayout layout;

    public SystemTextLine(playn.core.TextLayout layout, TextFormat format) {
        this.layout = layout;
        setFormat(format);
        // The format must be set first so that the line is complete before its metrics are filled.
        initMetrics();
    }

    private void initMetrics() {
        Metrics metrics = getMetrics();
        playn.core.TextLayout l = layout;
        IRectangle b = l.bounds();
        // The origin comes from the PlayN bounds, but the size comes from the layout's width() and
        // height().
        metrics.setBounds(b.x(), b.y(), layout.width(), layout.height());
        metrics.setAscent(l.ascent()).setDescent(l.descent()).setLeading(l.leading());
    }

    @Override
    public String text() {
        return layout.text();
    }
    
    @Override
    public void fillText(G2D ctx, float ox, float oy) {
        ctx.fillText(layout, ox, oy);
    }

    @Override
    public void strokeText(G2D ctx, float ox, float oy) {
        ctx.strokeText(layout, ox, oy);
    }

    @Override
    public String toString() {
        return "SystemTextLine{" + "text='" + text() + "', metrics=" + getMetrics() + "}";
    }
    
}
