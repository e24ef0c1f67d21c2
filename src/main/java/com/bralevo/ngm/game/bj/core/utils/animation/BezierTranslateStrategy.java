/*
 * Computes positions along curved animation paths between two integer points. calculateBezierPoint
 * derives a quadratic Bézier control point bowed off the straight segment and caches it for each
 * unordered pair of endpoints. calculateBezierCurve then evaluates the curve at a parameter t, and
 * falls back to a straight line when no control point is given. The bow strength is a coefficient
 * read once from the game configuration.
 */
package com.bralevo.ngm.game.bj.core.utils.animation;

import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.common.core.CommonConsts;

import java.util.HashMap;
import java.util.Map;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public class BezierTranslateStrategy {

    private static Map<BezierPoints, IPoint> BEZIER_CACHE;

    private static float coefficient;

    static {
        // This runs at class load, so the configuration must already be registered in GameContext
        // by then, and the coefficient is never reread afterwards.
        BJConfiguration config = (BJConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        coefficient = config.getAnimations().getBezierCoefficient();
        BEZIER_CACHE = new HashMap<>();
    }

    private BezierTranslateStrategy() {
        // static class
    }

    public static IPoint calculateBezierCurve(IPoint p0, IPoint p1, IPoint p2, float t) {
        Point result = null;
        if (p1 == null) {
            int x = (int) (p0.x() + (p2.x() - p0.x()) * t);
            int y = (int) (p0.y() + (p2.y() - p0.y()) * t);
            result = new Point(x, y);
        } else {
            // These quadratic Bernstein weights always sum to one; at t = 0.5 they are 0.25, 0.5
            // and 0.25. The int casts truncate toward zero.
            float t1 = (1 - t) * (1 - t);
            float t2 = 2 * t * (1 - t);
            float t3 = t * t;
            int x = (int) (p0.x() * t1 + p1.x() * t2 + p2.x() * t3);
            int y = (int) (p0.y() * t1 + p1.y() * t2 + p2.y() * t3);
            result = new Point(x, y);
        }
        return result;
    }

    public static IPoint calculateBezierPoint(IPoint startPoint, IPoint endPoint) {
        IPoint bezier = null;
        // Endpoints with equal x yield null, which calculateBezierCurve treats as a straight line.
        if (startPoint.x() != endPoint.x()) {
            BezierPoints bezierPoints = new BezierPoints(startPoint, endPoint);
            bezier = BEZIER_CACHE.get(bezierPoints);
            if (bezier == null) {
                // control point: midpoint shifted along the segment's perpendicular, scaled by the coefficient
                int kx = startPoint.y() - endPoint.y();
                int ky = endPoint.x() - startPoint.x();
                // Forcing ky to be non-positive makes the offset identical for both endpoint
                // orders, so a cached point is also valid for the reversed pair. For example,
                // (0,0) to (100,0) with coefficient 0.5 gives an offset of (0,-50) and a control
                // point of (50,-50).
                if (ky > 0) {
                    kx *= -1;
                    ky *= -1;
                }
                assert coefficient >= 0 && coefficient <= 1;
                kx = (int) (kx * coefficient);
                ky = (int) (ky * coefficient);
                kx = kx + (endPoint.x() + startPoint.x()) / 2;
                ky = ky + (endPoint.y() + startPoint.y()) / 2;
                bezier = new Point(kx, ky);
                BEZIER_CACHE.put(bezierPoints, bezier);
            }
        }
        return bezier;
    }

    protected static class BezierPoints {

        private IPoint from;
        private IPoint to;

        public BezierPoints(IPoint from, IPoint to) {
            this.from = from;
            this.to = to;
        }

        public IPoint getFrom() {
            return from;
        }

        public IPoint getTo() {
            return to;
        }

        @Override
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj == this) {
                result = true;
            } else if (obj instanceof BezierPoints) {
                BezierPoints castObj = (BezierPoints) obj;
                // Endpoints match in either order, mirroring the direction-independent control
                // point.
                if (from.equals(castObj.from) && to.equals(castObj.to) || from.equals(castObj.to) && to.equals(castObj.from)) {
                    result = true;
                }
            }
            return result;
        }

        @Override
        public int hashCode() {
            // order-independent, matching equals
            return from.hashCode() + to.hashCode();
        }
    }
}
