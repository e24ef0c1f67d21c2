/*
 * An axis-aligned integer rectangle used to test and clip line segments. Containment checks
 * include the edges. Intersection methods run the segment against the four full-length edges and
 * collect the hit points. Vertices and both side lists are built on first request and cached,
 * which is sound because the coordinates are final and never change.
 */
package com.bralevo.game.widget.slot.winlines;

import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

public class WinRect {

	/**
	 * Two intersection points closer than this distance count as one. Without it, a segment
	 * through a corner would be reported twice, once by each side meeting there.
	 */
	private static final float COMPARISON_ACCURACY = 2.0f;

	private final int height;
	private final int width;
	private final int x;
	private final int y;

	/**
	 * Each cache stays null until its getter first runs, then holds an unmodifiable or internal
	 * list for the object's lifetime.
	 */
	private List<LineSegment> sidesCache;
	private List<LineSegment> sidesForIntersectionCache;
	private List<Point> verticesCache;

	public WinRect(int width, int height) {
		this(0, 0, width, height);
	}

	public WinRect(int x, int y, int width, int height) {
		this.height = height;
		this.width = width;

		this.x = x;
		this.y = y;
	}

	/**
	 * Bounds are inclusive, so a 10x10 rectangle at the origin encloses (10,10) and (0,0).
	 */
	public boolean enclosesPoint(IPoint point) {
		return point.x() >= x && point.x() <= x + width && point.y() >= y
				&& point.y() <= y + height;
	}

	/**
	 * The rectangle is convex, so both endpoints inside means the whole segment is inside.
	 */
	public boolean enclosesSegment(LineSegment segment) {
		return enclosesPoint(segment.p1()) && enclosesPoint(segment.p2());
	}

	public SortedSet<Point> getIntersectionPoints(LineSegment segment) {
		// Ordering is by x, then y, using exact float comparison. A point joins the set only if no
		// entry matches both of its coordinates exactly.
		SortedSet<Point> intersections = new TreeSet<Point>(new Comparator<Point>() {
			@Override
			public int compare(Point o1, Point o2) {
				int cx = Float.compare(o1.x(), o2.x());
				if (cx == 0) {
					return Float.compare(o1.y(), o2.y());
				}
				return cx;
			}
		});
		for (LineSegment side : getSidesForIntersection()) {
			Point point = segment.getIntersectionPoint(side);
			if (point != null) {
				intersections.add(point);
			}
		}
		if (intersections.size() > 2) {
			throw new AssertionError(
					"Segment can't intersect rectangle in more than two points");
		}
		return intersections;
	}

	public List<Point> getIntersection(LineSegment segment) {
		ArrayList<Point> intersect = new ArrayList<Point>();
		// The label lets the duplicate check below skip straight to the next side.
		sideLoop: for (LineSegment side : getSidesForIntersection()) {
			Point point = segment.getIntersectionPoint(side);
			if (point != null) {
				for (Point p : intersect) {
					// Example: hits at (10,0) and (10.5,0.5) are about 0.71 apart, so the second
					// is dropped.
					if (p.distance(point) < COMPARISON_ACCURACY) {
						continue sideLoop;
					}
				}
				intersect.add(point);
			}
		}
		if (intersect.size() > 2) {
			Logger.error("Segment can't intersect rectangle in more than two points");
		}

		//Reorder points so that first point will be always closer to segment p1 than second
		if (intersect.size() > 1) {
			Point p1 = segment.p1();
			// Example: a segment from (-5,5) to (15,5) across a 10x10 rectangle at the origin. The
			// right edge is tested before the left, so (10,5) comes first and (0,5) second. (0,5)
			// lies 5 from p1 and (10,5) lies 15, so the two are swapped.
			if (p1.distance(intersect.get(0)) > p1.distance(intersect.get(1))) {
				Collections.swap(intersect, 0, 1);
			}
		}

		return intersect;
	}

	public List<LineSegment> getSides() {
		if(sidesCache == null){
			LineSegment[] sides = new LineSegment[4];
			List<Point> vertices = getVertices();
			
			// Each side joins two consecutive vertices but is shortened by one unit at both ends,
			// so adjacent sides share no corner point.
			sides[0] = new LineSegment(vertices.get(0).add(1, 0), vertices.get(1).subtract(1, 0));
			sides[1] = new LineSegment(vertices.get(1).add(0, 1), vertices.get(2).subtract(0, 1));
			sides[2] = new LineSegment(vertices.get(2).subtract(1, 0), vertices.get(3).add(1, 0));
			sides[3] = new LineSegment(vertices.get(3).subtract(0, 1), vertices.get(0).add(0, 1));
			
			sidesCache = Collections.unmodifiableList(Arrays.asList(sides));
		}
		return sidesCache;
	}

	public List<Point> getVertices() {
		if (verticesCache == null) {
			// Corners in order: (x,y), then +width along x, then the far corner, then +height
			// along y.
			Point[] vertices = new Point[] { new Point(x, y), new Point(x + width, y),
					new Point(x + width, y + height), new Point(x, y + height) };

			verticesCache = Collections.unmodifiableList(Arrays.asList(vertices));
		}
		return verticesCache;
	}

	private List<LineSegment> getSidesForIntersection() {
		if (sidesForIntersectionCache == null) {
			// Unlike getSides, these edges run the full length from corner to corner, so both
			// edges meeting at a corner can report it.
			sidesForIntersectionCache = new ArrayList<LineSegment>(4);
			List<Point> vertices = getVertices();
			for (int i = 0; i < 4; i++) {
				sidesForIntersectionCache.add(i, new LineSegment(vertices.get(i), vertices
						.get((i + 1) % 4)));
			}
		}
		return sidesForIntersectionCache;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * True only if the segment meets an edge. A segment wholly inside that touches no edge returns
	 * false.
	 */
	public boolean isIntersectedBy(LineSegment line) {
		return getIntersection(line).size() > 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		WinRect other = (WinRect) obj;
		return height == other.height && width == other.width && x == other.x
				&& y == other.y;
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, so equal rectangles hash alike.
		int result = height;
		result = 31 * result + width;
		result = 31 * result + x;
		result = 31 * result + y;
		return result;
	}

	@Override
	public String toString() {
		return "Rectangle [height=" + height + ", width=" + width + ", vertices="
				+ getVertices() + "]";
	}

}
