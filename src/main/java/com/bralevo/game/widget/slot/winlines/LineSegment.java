package com.bralevo.game.widget.slot.winlines;

import pythagoras.f.Point;

/**
 * Line segment with two endpoints.
 * 
 */
public final class LineSegment {
    /**
     * Tolerance used by inside(). An intersection up to 1 unit beyond a segment's extent still
     * counts as a hit.
     */
    private static final float COMPARISON_ACCURACY = 1.0f;

    /**
     * Determinants smaller than this count as parallel. Collinear segments, even overlapping ones,
     * therefore never report an intersection.
     */
    private static final float PARALLEL_ACCURACY = 1.0E-14f;

    private final Point p1;
    private final Point p2;

    /**
     * Construct the line segment based on the two endpoints.
     * 
     * @param p1
     *            The first endpoint.
     * @param p2
     *            The second enpoint.
     */
    public LineSegment(Point p1, Point p2) {
        // Distinct endpoints guarantee the segment has a nonzero direction for the line equation
        // below.
        if (p1.equals(p2)) {
            throw new IllegalArgumentException("The line segment boundaries should be distinct points.");
        }
        this.p1 = p1;
        this.p2 = p2;
    }

    /**
     * Construct the line segment based on the two endpoints.
     * 
     * @param x1
     *            X coordinate of the first endpoint.
     * @param y1
     *            Y coordinate of the first endpoint.
     * @param x2
     *            X coordinate of the second endpoint.
     * @param y2
     *            Y coordinate of the second endpoint.
     */
    public static LineSegment create(float x1, float y1, float x2, float y2) {
        return new LineSegment(new Point(x1, y1), new Point(x2, y2));
    }

    /**
     * Gives an intersection point between the current line segment and an other.
     * 
     * @param line
     *            An other line segment which produces the intersection with the current one.
     * @return Returns the intersection point if the two lines segments intersect or {@code null} in other case.
     */
    public Point getIntersectionPoint(LineSegment line) {
        // The coordinates in ip are read only when intersectLines returns true.
        final float[] ip = new float[2];
        return intersectLines(p1.x(), p1.y(), p2.x(), p2.y(), line.p1.x(), line.p1.y(), line.p2.x(), line.p2.y(), ip)
                ? new Point(ip[0], ip[1]) : null;
    }

    /**
     * Gives an intersection point between two line segments.
     * 
     * @param x1
     *            X coordinate of the first endpoint of the first segment.
     * @param y1
     *            Y coordinate of the first endpoint of the first segment.
     * @param x2
     *            X coordinate of the second endpoint of the first segment.
     * @param y2
     *            Y coordinate of the second endpoint of the first segment.
     * @param x3
     *            X coordinate of the first endpoint of the second segment.
     * @param y3
     *            Y coordinate of the first endpoint of the second segment.
     * @param x4
     *            X coordinate of the second endpoint of the second segment.
     * @param y4
     *            Y coordinate of the second endpoint of the second segment.
     * @param result The resulting variable given as parameter in order to avoid the additional garbage.
     * @return Returns {@code true} if the two lines segments intersect or {@code false} in other case.
     */
    public static boolean intersectLines(float x1, float y1, float x2, float y2,
                                                      float x3, float y3, float x4, float y4,
                                                      float[] result) {
        // Each segment becomes the line A*x + B*y + C = 0. For (0,0)-(2,2) this gives A=-2, B=2,
        // C=0.
        final float A1 = -(y2 - y1);
        final float B1 = x2 - x1;
        final float C1 = x1 * y2 - x2 * y1;

        final float A2 = -(y4 - y3);
        final float B2 = x4 - x3;
        final float C2 = x3 * y4 - x4 * y3;

        // Determinant of the two line equations. It is zero when the lines are parallel.
        final float coefParallel = A1 * B2 - A2 * B1;

        boolean hit;

        // Are lines parallel?
        if( Math.abs( coefParallel ) < PARALLEL_ACCURACY ) {
            hit = false;
        } else if ((x3 == x4) && (y3 == y4) && (((A1 * x3) + (B1 * y3) + C1) == 0)
                && (x3 >= Math.min(x1, x2)) && (x3 <= Math.max(x1, x2))
                && (y3 >= Math.min(y1, y2)) && (y3 <= Math.max(y1, y2))) {
            // The second segment is a single point lying on the first one
            hit = true;
        } else {
            // Cramer's rule. For (0,0)-(2,2) and (0,2)-(2,0): coef=-8 and C2=-4, so x=(2*-4)/-8=1
            // and y=(-(-2*-4))/-8=1, giving (1,1). result is written even when the point then
            // falls outside the segments.
            result[0] = (B1 * C2 - B2 * C1) / coefParallel;
            result[1] = (A2 * C1 - A1 * C2) / coefParallel;
            hit = inside(result[0], x1, x2) && inside(result[0], x3, x4)
                    && inside(result[1], y1, y2) && inside(result[1], y3, y4);
        }
        return hit;
    }

    /**
     * Example: with c1=0 and c2=10, the value 10.5 is inside but 11.5 is not.
     */
    private static boolean inside(float value, float c1, float c2) {
        // Compare values with additional accuracy for errors minimization
        return Math.min(c1, c2) - COMPARISON_ACCURACY <= value && value <= Math.max(c1, c2) + COMPARISON_ACCURACY;
    }

    /**
     * Determines whether this line segment intersects with another line segment.
     * 
     * @param l
     *            An other line segment to test the intersection.
     * @return Returns {@code true} if the current and the given line segment intersect and returns {@code false} in other case.
     */
    public boolean intersects(LineSegment l) {
        return getIntersectionPoint(l) != null;
    }

    /**
     * @return Returns the first endpoint of the line segment.
     */
    public Point p1() {
        return p1;
    }

    /**
     * @return Returns the second endpoint of the line segment.
     */
    public Point p2() {
        return p2;
    }

    /**
     * @return Returns the X coordinate of the leftmost point of the line segment.
     */
    public float minX() {
        return Math.min(p1().x(), p2().x());
    }

    /**
     * @return Returns the Y coordinate of the topmost point of the line segment.
     */
    public float minY() {
        return Math.min(p1().y(), p2().y());
    }

    /**
     * @return Returns the X coordinate of the rightmost point of the line segment.
     */
    public float maxX() {
        return Math.max(p1().x(), p2().x());
    }

    /**
     * @return Returns the Y coordinate of the lowermost point of the line segment.
     */
    public float maxY() {
        return Math.max(p1().y(), p2().y());
    }

    @Override
    public boolean equals(Object obj) {
        // Endpoint order is ignored, so (a,b) equals (b,a).
        boolean same = false;
        if (this == obj) {
            same = true;
        } else if (obj != null && (getClass() == obj.getClass())) {
            LineSegment other = (LineSegment) obj;
            if ((p1.equals(other.p1) && p2.equals(other.p2))
                    || (p1.equals(other.p2) && p2.equals(other.p1))) {
                same = true;
            }
        }
        return same;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((p1 == null) ? 0 : p1.hashCode());
        result = result + ((p2 == null) ? 0 : p2.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LineSegment [p1=" + p1 + ", p2=" + p2 + "]";
    }
}
