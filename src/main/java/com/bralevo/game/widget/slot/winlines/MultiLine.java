package com.bralevo.game.widget.slot.winlines;

import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import pythagoras.f.Point;

/**
 * <p>Represents the multiline made from the LineSegments. Can be mutable.</p>
 */
public class MultiLine {
    /**
     * Defaults are opaque black in ARGB, thickness 1 and gradient drawing on.
     */
    private int color = 0xFF000000;
    protected final List<LineSegment> segments = new ArrayList<LineSegment>();
    private int thickness = 1;
    private boolean gradient = true;

    /**
     * Creates a new {@code MultiLine} object, e.g. in case of line construction from full-fledged line segments.
     */
    protected MultiLine() {
    }

    /**
     * Create a multiline based on the given one with the cutted areas enclosed into the given rectangles.
     * 
     * @param line The source line.
     * @param rectangles The rectangles to cut the line by.
     */
    public MultiLine(MultiLine line, Iterable<WinRect> rectangles) {
        // Copies the source style, removes the parts of each source segment that lie inside any
        // rectangle, then appends every rectangle's sides, so the result outlines the rectangles.
        this.color = line.getColor();
        this.thickness = line.getThickness();
        this.gradient = line.hasGradient();
        // Copied into a list so the recursive cut can address the rectangles by index.
        ArrayList<WinRect> rectList = new ArrayList<WinRect>();
        for (WinRect r : rectangles) {
            rectList.add(r);
        }
        for (LineSegment segment : line.segments) {
        }
        for (LineSegment segment : line.segments) {
            cut(segment, rectList, 0);
        }
        for (WinRect rectangle : rectList) {
            segments.addAll(rectangle.getSides());
        }
    }
    /**
     * Build a multiline from varying number of vertices
     * @param vertices List of vertices
     */
    public MultiLine(List<Point> vertices) {
        // At least two vertices are required. n vertices produce n-1 connected segments, and two
        // equal consecutive vertices throw from LineSegment.
        if(vertices == null || vertices.size() < 2) {
            throw new IllegalArgumentException("Given list of vertices is null or contains less then two elements.");
        }
        Iterator<Point> iterator = vertices.iterator();
        Point a = iterator.next();
        while(iterator.hasNext()) {
            Point b = iterator.next();
            segments.add(new LineSegment(a, b));
            a = b;
        }
    }

    /**
     * Recursively clips the segment against rectangle rectIndex. The pieces left outside go on to
     * the next rectangle, and only pieces outside every rectangle are added. Recursion depth
     * equals the number of rectangles.
     */
    private void cut(LineSegment segment, ArrayList<WinRect> rectList, int rectIndex) {
        if (rectIndex >= rectList.size()) {
            segments.add(segment);
            return;
        }

        ArrayList<LineSegment> segmentParts = new ArrayList<LineSegment>();

        WinRect rect = rectList.get(rectIndex);
        // When both endpoints are inside this rectangle, nothing is added, so the whole segment is
        // dropped.
        if (rect.enclosesPoint(segment.p1())) {
            if (!rect.enclosesPoint(segment.p2())) {
                List<Point> intersections = rect.getIntersection(segment);
                if (!intersections.isEmpty()) {
                    // Keeps the piece from the last intersection point to p2, which is the part
                    // outside the rectangle.
                    Point p1 = intersections.get(intersections.size() - 1);
                    Point p2 = segment.p2();
                    // A zero-length piece is skipped because LineSegment rejects equal endpoints.
                    if (!p1.equals(p2)) {
                        segmentParts.add(new LineSegment(p1,p2));
                    }
                } else {
                    Logger.error("Segment not intersect rectangle, or intersect in more than two points");
                }
            }
        } else if (rect.enclosesPoint(segment.p2())) {
            List<Point> intersections = rect.getIntersection(segment);
            if (!intersections.isEmpty()) {
                Point p1 = segment.p1();
                Point p2 = intersections.get(0);
                if (!p1.equals(p2)) {
                    segmentParts.add(new LineSegment(p1,p2));
                }
            } else {
                Logger.error("Segment not intersect rectangle, or intersect in more than two points");
            }
        } else {
            List<Point> intersections = rect.getIntersection(segment);
            // With both endpoints outside, a segment that does not touch the rectangle is kept
            // whole. Otherwise the middle is removed, keeping p1 to the first point and the second
            // point to p2.
            if (intersections.isEmpty()) {
                segmentParts.add(segment);
            } else {
                Point p1 = segment.p1();
                Point p2 = intersections.get(0);
                if (!p1.equals(p2)) {
                    segmentParts.add(new LineSegment(p1, p2));
                }

                p1 = intersections.get(1);
                p2 = segment.p2();
                if (!p1.equals(p2)) {
                    segmentParts.add(new LineSegment(p1, p2));
                }
            }
        }

        for (LineSegment ls : segmentParts) {
            cut(ls, rectList, rectIndex + 1);
        }

    }

    /**
     * Gets the color of this line.
     *
     * @return Color of this line represented as an ARGB integer.
     */
    public final int getColor() {
        return color;
    }

    /**
     * <p>Gets the list of segments constituting the current multiline. Represents the complete multiline structure.
     * Every segment is presented as a pair of two endpoints.</p>
     * 
     * @return An immutable reference to a list of segments of the current multiline.
     */
    public final List<LineSegment> getSegments() {
        // A read-only view that is backed by the live list, so later cuts or subclass changes show
        // through it.
        return Collections.unmodifiableList(segments);
    }

    /**
     * Gets the thickness of this line.
     *
     * @return Thickness of this line.
     */
    public final int getThickness() {
        return thickness;
    }

    /**
     * Sets the color of this line.
     *
     * @param color New color to set, represented as an ARGB integer.
     */
    public final void setColor(int color) { this.color = color; }

    /**
     * Sets the thickness of this line.
     *
     * @param thickness New thickness to set.
     */
    public final void setThickness(int thickness) { this.thickness = thickness; }

    public boolean hasGradient() {
        return gradient;
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Equality and hash depend only on segments. Color, thickness and gradient are ignored.
        boolean same = true;
        if (this == obj) {
            same = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            MultiLine other = (MultiLine) obj;
            if (segments == null) {
                if (other.segments != null)
                    same = false;
            } else {
                same = segments.equals(other.segments);
            }
        } else {
            same = false;
        }
        return same;
    }

    @Override
    public int hashCode() {
        return segments != null ? segments.hashCode() : 0;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MultiLine [").append("\n");

        for (LineSegment ls : segments) {
            sb.append(ls.p1().x()).append(", ").append(ls.p1().y()).append("\n");
            sb.append(ls.p2().x()).append(", ").append(ls.p2().y()).append("\n");
        }
        sb.append(']');
        return sb.toString();
    }
}
