/*
 * Arithmetic on IPoint2D values, where each operation writes into a caller-supplied target, or
 * into a fresh Point2D when the target is null, and returns the point it wrote. add and mul both
 * go through cmd with a Point2DCmd that computes the result one component at a time. The shorter
 * overloads pass the target as the source too, so they update it in place.
 */
package com.bralevo.ngm.uicore.utils;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;

/**
 * Utility operations for IPoint2D
 */
public class PointUtils {
    /**
     * Takes both operands as plain coordinates so that one cmd routine can serve every binary
     * operation; eval must write its result into target.
     */
    public interface Point2DCmd {
        void eval(float x1, float y1, float x2, float y2, IPoint2D target);
    }

    static final Point2DCmd addCmd = new Point2DCmd() {
        public void eval(float x1, float y1, float x2, float y2, IPoint2D target) {
            target.set(x1 + x2, y1 + y2);
        }
    };

    static final Point2DCmd mulCmd = new Point2DCmd() {
        @Override
        public void eval(float x1, float y1, float x2, float y2, IPoint2D target) {
            target.set(x1 * x2, y1 * y2);
        }
    };

    static public IPoint2D cmd(Point2DCmd cmd, IPoint2D src, float x, float y, IPoint2D target) {
        IPoint2D d = target == null ? new Point2D() : target;
        cmd.eval(src.x(), src.y(), x, y, d);
        return d;
    }

    /**
     * Left and top edges are inclusive and right and bottom edges exclusive: with x = 0 and width
     * 10, x() = 0 is inside and x() = 10 is not.
     */
    static public boolean inRect(IPoint2D point, int x, int y, float width, float height) {
        return point.x() >= x && point.x() < x + width &&
                point.y() >= y && point.y() < y + height;
    }

    /**
     * Both coordinates are read before set is called, so src and target may be the same point.
     */
    static public IPoint2D flip(IPoint2D src, IPoint2D target) {
        IPoint2D d = target == null ? new Point2D() : target;
        d.set(src.y(), src.x());
        return d;
    }

    static public IPoint2D flip(IPoint2D target) {
        return flip(target, target);
    }

    static public IPoint2D add(IPoint2D src, float x, float y, IPoint2D target) {
        return cmd(addCmd, src, x, y, target);
    }

    static public IPoint2D add(float x, float y, IPoint2D target) {
        return add(target, x, y, target);
    }

    static public IPoint2D add(IPoint2D src, IPoint2D src2, IPoint2D target) {
        return add(src, src2.x(), src2.y(), target);
    }

    static public IPoint2D add(IPoint2D src, IPoint2D target) {
        return add(src.x(), src.y(), target);
    }

    static public IPoint2D mul(IPoint2D src, float x, float y, IPoint2D target) {
        return cmd(mulCmd, src, x, y, target);
    }

    static public IPoint2D mul(float x, float y, IPoint2D target) {
        return mul(target, x, y, target);
    }

    static public IPoint2D mul(IPoint2D src, IPoint2D src2, IPoint2D target) {
        return mul(src, src2.x(), src2.y(), target);
    }

    static public IPoint2D mul(IPoint2D src, IPoint2D target) {
        return mul(src.x(), src.y(), target);
    }
}
