/*
 * Keeps a list of multilines and strokes them on each paint. paint first rebuilds one path per
 * line into two maps keyed by the line, adding a shadow path shifted one unit down for lines
 * without gradient; it then strokes the shadows beneath the lines. clear empties the list and both
 * maps, while draw and drawAll only append and request a repaint.
 */
package com.bralevo.game.widget.slot.winlines;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.Widget;
import com.bralevo.ui.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playn.core.Path;

import pythagoras.f.Rectangle;

/**
 * Widget which provides the ability to render multilines
 */
public class PlaneWidget extends Widget implements IPlane {

    /**
     * Lines are kept in insertion order, and adding the same line twice keeps both entries.
     */
    protected final List<MultiLine> lines = new ArrayList<MultiLine>();

    /**
     * Keyed by MultiLine equality, which compares segments, so equal lines share one entry and are
     * stroked once; HashMap iteration also decides which overlapping line is painted on top.
     */
    private Map<MultiLine, Path> linePaths = new HashMap<MultiLine, Path>();
    private Map<MultiLine, Path> shadowPaths = new HashMap<MultiLine, Path>();

    /**
     * {@inheritDoc}
     */
    @Override
    public void clear() {
        lines.clear();
        linePaths.clear();
        shadowPaths.clear();
        requestRepaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void draw(MultiLine line) {
        lines.add(line);
        requestRepaint();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void drawAll(Iterable<? extends MultiLine> linesInput) {
        for (MultiLine line : linesInput) {
            lines.add(line);
        }
        requestRepaint();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        fillPaths(g2d);
        drawShadows(g2d);
        drawLines(g2d);
    }

    /**
     * Fill paths with lines
     * @param g2d graphics
     */
    protected void fillPaths(G2D g2d) {
        for (MultiLine line : lines) {
            Path path = g2d.createPath();
            Path shadowPath = null;
            // Only lines without gradient get a shadow.
            if (!line.hasGradient()) {
                shadowPath = g2d.createPath();
            }
            for (LineSegment s : line.getSegments()) {
                // moveTo before every segment makes each segment its own subpath, so separate
                // segments are never joined by a connecting stroke.
                path.moveTo(s.p1().x(), s.p1().y());
                path.lineTo(s.p2().x(), s.p2().y());
                if (shadowPath != null) {
                    // The shadow is the same geometry offset by one unit in y.
                    shadowPath.moveTo(s.p1().x(), s.p1().y() + 1);
                    shadowPath.lineTo(s.p2().x(), s.p2().y() + 1);
                }
            }
            linePaths.put(line, path);
            if (shadowPath != null) {
                shadowPaths.put(line, shadowPath);
            }
        }
    }

    /**
     * Line drawing
     * @param g2d graphics
     */
    protected void drawLines(G2D g2d) {
        for (MultiLine line : linePaths.keySet()) {
            int c = line.getColor();
            if (line.hasGradient()) {
                // The gradient uses three strokes, widest and darkest first: thickness 10 gives 10
                // darkened by 40, 7 darkened by 20, and 4 in the base color.
                drawPath(g2d, linePaths.get(line), Color.darker(c, 40), line.getThickness());
                drawPath(g2d, linePaths.get(line), Color.darker(c, 20), line.getThickness() * 0.7f);
                drawPath(g2d, linePaths.get(line), c, line.getThickness() * 0.4f);
            } else {
                drawPath(g2d, linePaths.get(line), c, line.getThickness());
            }
        }
    }

    /**
     * Shadow drawing
     * @param g2d graphics
     */
    protected void drawShadows(G2D g2d) {
        for (MultiLine line : shadowPaths.keySet()) {
            // Shadows are opaque black at full thickness, and drawShadows runs before drawLines so
            // they sit under the lines.
            drawPath(g2d, shadowPaths.get(line), 0xFF000000, line.getThickness());
        }
    }

    /**
     * Path drawing
     * @param g2d graphics
     * @param path current path
     * @param color line color
     * @param strokeWidth line thickness
     */
    protected static void drawPath(G2D g2d, Path path, int color, float strokeWidth) {
        g2d.strokePath(path, color, strokeWidth);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public Rectangle bounds() {
        // Grows a copy of the inherited bounds to cover every segment plus half the stroke width:
        // with thickness 4, a segment spanning x 10 to 50 makes left at most 8 and right at least
        // 52.
        final Rectangle rect = new Rectangle(super.bounds());
        for (MultiLine line : lines) {
            final int lineWidth = line.getThickness();
            final float halfWidth = lineWidth / 2f;
            for (LineSegment s : line.segments) {
                final float left = Math.min(s.minX() - halfWidth, rect.minX());
                final float top = Math.min(s.minY() - halfWidth, rect.minY());
                final float right = Math.max(s.maxX() + halfWidth, rect.maxX());
                final float bottom = Math.max(s.maxY() + halfWidth, rect.maxY());
                rect.setBounds(left, top, right - left, bottom - top);
            }
        }
        return rect;
    }
}
