package com.bralevo.ngm.uicore.graphic.shapes.triangulator;

import com.bralevo.utils.collections.FloatArray;
import com.bralevo.utils.collections.IntArray;

/**
 * Triangulates a simple polygon (no holes, either winding) by ear clipping: a convex corner
 * whose triangle holds no other corner is cut off, until three corners remain. The result holds
 * point positions (k for the point at 2k, 2k+1), three per triangle.
 */
public class EarClippingTriangulator implements ITriangulator {

    @Override
    public IntArray computeTriangles(float[] contour) {
        return computeTriangles(contour, 0, contour.length);
    }

    @Override
    public IntArray computeTriangles(FloatArray contour) {
        return computeTriangles(contour.items, 0, contour.size);
    }

    @Override
    public IntArray computeTriangles(float[] v, int offset, int count) {
        int n = count / 2;
        IntArray result = new IntArray(Math.max(0, n - 2) * 3);
        if (n < 3) {
            return result;
        }
        int[] idx = new int[n];
        // clip ears of a counter-clockwise polygon; a clockwise one is walked backwards
        boolean ccw = area(v, offset, n) > 0;
        for (int i = 0; i < n; i++) {
            idx[i] = ccw ? i : n - 1 - i;
        }
        int remaining = n;
        int guard = 2 * n;
        int i = 0;
        while (remaining > 3 && guard-- > 0) {
            int prev = idx[(i + remaining - 1) % remaining];
            int cur = idx[i % remaining];
            int next = idx[(i + 1) % remaining];
            if (isEar(v, offset, idx, remaining, prev, cur, next)) {
                result.add(prev);
                result.add(cur);
                result.add(next);
                int at = i % remaining;
                System.arraycopy(idx, at + 1, idx, at, remaining - at - 1);
                remaining--;
                guard = 2 * remaining;
                i = at == 0 ? 0 : at - 1;
            } else {
                i = (i + 1) % remaining;
            }
        }
        if (remaining == 3 || remaining > 3) {
            // the last triangle (or, for a degenerate polygon, a fan over what is left)
            for (int k = 1; k < remaining - 1; k++) {
                result.add(idx[0]);
                result.add(idx[k]);
                result.add(idx[k + 1]);
            }
        }
        return result;
    }

    private static float area(float[] v, int off, int n) {
        float a = 0;
        for (int p = n - 1, q = 0; q < n; p = q++) {
            a += v[off + 2 * p] * v[off + 2 * q + 1] - v[off + 2 * q] * v[off + 2 * p + 1];
        }
        return a / 2;
    }

    private static float cross(float ax, float ay, float bx, float by, float cx, float cy) {
        return (bx - ax) * (cy - ay) - (by - ay) * (cx - ax);
    }

    private static boolean isEar(float[] v, int off, int[] idx, int remaining, int a, int b, int c) {
        float ax = v[off + 2 * a], ay = v[off + 2 * a + 1];
        float bx = v[off + 2 * b], by = v[off + 2 * b + 1];
        float cx = v[off + 2 * c], cy = v[off + 2 * c + 1];
        if (cross(ax, ay, bx, by, cx, cy) <= 0) {
            return false; // reflex or flat corner
        }
        for (int k = 0; k < remaining; k++) {
            int p = idx[k];
            if (p == a || p == b || p == c) continue;
            float px = v[off + 2 * p], py = v[off + 2 * p + 1];
            if (cross(ax, ay, bx, by, px, py) >= 0 && cross(bx, by, cx, cy, px, py) >= 0
                    && cross(cx, cy, ax, ay, px, py) >= 0) {
                return false;
            }
        }
        return true;
    }
}
