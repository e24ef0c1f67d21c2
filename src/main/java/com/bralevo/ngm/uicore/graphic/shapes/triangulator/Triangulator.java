package com.bralevo.ngm.uicore.graphic.shapes.triangulator;

import java.util.ArrayList;

import pythagoras.f.FloatMath;
import pythagoras.f.PathIterator;
import pythagoras.f.Vector;

/**
 * Class for splitting polygon shapes to primitive triangles. Can be used with PathIterator instances.
 */
public class Triangulator {

    private static final boolean ENABLE_DEBUG = true;

    private static final float EPSILON = 0.0000000001f;
    public static int DEBUG_APPROX_ACCURACY = 12;


    /**
     * Ear clipping. Each triangle is appended to startResult as three Vectors. Returns false for
     * fewer than three points, or when no ear is found within 2*nv tries; any triangles already
     * appended stay in startResult.
     */
    public static boolean triangulate(GLVertexes contour, GLVertexes startResult) {
        // allocate and initialize list of Vertices in polygon
        int n = contour.size();
        if (n < 3)
            return false;
        int[] V = new int[n];
        // we want a counter-clockwise polygon in V
        if (0.0f < area(contour)) {
            for (int v = 0; v < n; v++)
                V[v] = v;
        } else {
            for (int v = 0; v < n; v++)
                V[v] = (n - 1) - v;
        }
        int nv = n;
        // Retry budget. Each pass tests one corner, so after 2*nv passes without an ear the loop
        // gives up. The budget resets after every cut.
        int count = 2 * nv;
        int m = 0;
        GLVertexes result = startResult;
        // remove nv-2 Vertices, creating 1 triangle every time
        for (int v = nv - 1; nv > 2; ) {
            // if we loop, it is probably a non-simple polygon
            if (count-- <= 0)
                // Failed to triangulate the contour. Non simple polygon?
                return false;
            // three consecutive vertices in current polygon, <u,v,w>
            int u = v;
            // u, v and w wrap around the nv live entries of V. v moves one step on every pass,
            // whether or not an ear was cut.
            if (nv <= u)
                u = 0;         // previous
            v = u + 1;
            if (nv <= v)
                v = 0;     // new v
            int w = v + 1;
            if (nv <= w)
                w = 0;     // next
            if (snip(contour, u, v, w, nv, V)) {
                int a, b, c, s, t;
                // true names of the vertices
                a = V[u];
                b = V[v];
                c = V[w];
                // output Triangle
                result.push(contour.get(a));
                result.push(contour.get(b));
                result.push(contour.get(c));
                m++;
                // remove v from remaining polygon
                for (s = v, t = v + 1; t < nv; s++, t++)
                    V[s] = V[t];
                nv--;
                // reset error detection counter
                count = 2 * nv;
            }
        }
        return true;
    }

    /**
     * Transforms {@code PathIterator} instance to {@code GLVertexes} instance. Uses approximation
     * to draw smooth curves instead of full arcs.
     *
     * @param pi {@code PathIterator} instance to transform
     * @return {@code GLVertexes} new instance of result GLVertexes path
     */
    public static GLVertexes triangulatePath(PathIterator pi) {
        // Each curve is sampled and triangulated on its own, filling the area between the curve
        // and its chord. Only the curve's end point joins v1, which is triangulated at each move
        // and at the end.
        GLVertexes v1 = new GLVertexes();
        GLVertexes v2 = new GLVertexes();
        GLVertexes result = new GLVertexes();
        float[] p = new float[6];
        float px = 0, py = 0;
        while (!pi.isDone()) {
            // p holds up to three points, because a cubic segment fills all six floats.
            int type = pi.currentSegment(p);
            switch (type) {
                // Unknown segment types are ignored, as close is.
                default:
                case PathIterator.SEG_CLOSE:
                    break;
                case PathIterator.SEG_MOVETO:
                    flushContour(v1, result);
                    px = p[0];
                    py = p[1];
                    v1.add(new Vector(px, py));
                    break;
                case PathIterator.SEG_LINETO:
                    px = p[0];
                    py = p[1];
                    v1.add(new Vector(px, py));
                    break;
                case PathIterator.SEG_QUADTO:
                    v2.clear();
                    approximateQuadraticCurve(px, py, p[0], p[1], p[2], p[3], v2);
                    triangulate(v2, result);
                    px = p[2];
                    py = p[3];
                    v1.add(new Vector(px, py));    //todo optimize && rewrite
                    break;
                case PathIterator.SEG_CUBICTO:
                    v2.clear();
                    approximateCubicCurve(px, py, p[0], p[1], p[2], p[3], p[4], p[5], v2);
                    triangulate(v2, result);
                    px = p[4];
                    py = p[5];
                    v1.add(new Vector(px, py));
                    break;
            }
            pi.next();
        }
        flushContour(v1, result);
        return result;
    }

    private static void flushContour(GLVertexes contour, GLVertexes result) {
        int n = contour.size();
        if (n > 1 && contour.get(n - 1).x() == contour.get(0).x()
                && contour.get(n - 1).y() == contour.get(0).y())
            contour.remove(n - 1);
        triangulate(contour, result);
        contour.clear();
    }

    /**
     * Signed area of Polygon
     */
    static float area(GLVertexes contour) {
        int n = contour.size();
        int p, q;
        float A = 0.0f;
        // Shoelace sum, starting with the closing edge from the last point to the first. For
        // example, (0,0),(1,0),(1,1),(0,1) gives 2 before halving and 1 after.
        for (p = n - 1, q = 0; q < n; p = q++) {
            A += contour.get(p).x() * contour.get(q).y() - contour.get(p).y() * contour.get(q).x();
        }
        return A * 0.5f;
    }

    /**
     * Determines whether point P lies inside the Triangle formed by <A,B,C>
     */
    static boolean insideTriangle(
            float Ax, float Ay,
            float Bx, float By,
            float Cx, float Cy,
            float Px, float Py
    ) {
        float ax, ay, bx, by, cx, cy, apx, apy, bpx, bpy, cpx, cpy;
        float aCROSSbp, cCROSSap, bCROSScp;
        ax = Cx - Bx;
        ay = Cy - By;
        bx = Ax - Cx;
        by = Ay - Cy;
        cx = Bx - Ax;
        cy = By - Ay;
        apx = Px - Ax;
        apy = Py - Ay;
        bpx = Px - Bx;
        bpy = Py - By;
        cpx = Px - Cx;
        cpy = Py - Cy;
        aCROSSbp = ax * bpy - ay * bpx;
        cCROSSap = cx * apy - cy * apx;
        bCROSScp = bx * cpy - by * cpx;
        // All three tests use >=, so a point on an edge or corner counts as inside. It therefore
        // blocks the ear.
        return (aCROSSbp >= 0.0f) && (bCROSScp >= 0.0f) && (cCROSSap >= 0.0f);
    }

    static boolean snip(GLVertexes contour, int u, int v, int w, int n, int[] V) {
        int p;
        float Ax, Ay, Bx, By, Cx, Cy, Px, Py;
        Ax = contour.get(V[u]).x();
        Ay = contour.get(V[u]).y();
        Bx = contour.get(V[v]).x();
        By = contour.get(V[v]).y();
        Cx = contour.get(V[w]).x();
        Cy = contour.get(V[w]).y();
        // Twice the signed area of A,B,C. It must reach EPSILON, so collinear and clockwise
        // corners are never cut.
        if (EPSILON > (((Bx - Ax) * (Cy - Ay)) - ((By - Ay) * (Cx - Ax))))
            return false;
        // p walks positions in V, not coordinates. A point repeated at another position is still
        // tested and blocks the ear.
        for (p = 0; p < n; p++) {
            if ((p == u) || (p == v) || (p == w))
                continue;
            Px = contour.get(V[p]).x();
            Py = contour.get(V[p]).y();
            if (insideTriangle(Ax, Ay, Bx, By, Cx, Cy, Px, Py))
                return false;
        }
        return true;
    }

    static void approximateQuadraticCurve(
            float px0, float py0,
            float px1, float py1,
            float px2, float py2, GLVertexes v) {
        // This gives pointsCount+1 samples, with t running from 0 to 1 and both end points
        // included. pointsCount must be positive, because 0 makes t equal to 0/0.
        int pointsCount = approximationAccuracy(px0, py0, px2, py2);
        for (int i = 0; i <= pointsCount; i++) {
            float t = (float) i / pointsCount;
            float x = quadraticCurve(t, px0, px1, px2);
            float y = quadraticCurve(t, py0, py1, py2);
            v.add(new Vector(x, y));
        }
    }

    static void approximateCubicCurve(
            float px0, float py0,
            float px1, float py1,
            float px2, float py2,
            float px3, float py3, GLVertexes v) {
        int pointsCount = approximationAccuracy(px0, py0, px3, py3);
        for (int i = 0; i <= pointsCount; i++) {
            float t = (float) i / pointsCount;
            float x = cubicCurve(t, px0, px1, px2, px3);
            float y = cubicCurve(t, py0, py1, py2, py3);
            v.add(new Vector(x, y));
        }
    }

    /**
     * The end points are ignored, so every curve gets DEBUG_APPROX_ACCURACY segments whatever its
     * length.
     */
    static int approximationAccuracy(float px1, float py1, float px2, float py2) {
        return DEBUG_APPROX_ACCURACY;
    }

    static float quadraticCurve(float t, float start, float control, float end) {
        // Bernstein form. At t = 0.5 this gives 0.25*start + 0.5*control + 0.25*end.
        return FloatMath.pow((1 - t), 2) * start + (1 - t) * 2 * t * control + t * t * end;
    }

    static float cubicCurve(float t, float start, float control1, float control2, float end) {
        // At t = 0.5 this gives (start + 3*control1 + 3*control2 + end) / 8.
        return FloatMath.pow((1 - t), 3) * start + FloatMath.pow((1 - t), 2) * 3 * t * control1
                + (1 - t) * 3 * FloatMath.pow(t, 2) * control2 + FloatMath.pow(t, 3) * end;
    }

    /**
     * Operate list of vertexes as collection of x and y coordinates of triangles
     */
    public static class GLVertexes extends ArrayList<Vector> {
        int mode = 4;

        public GLVertexes() {
        }

        /**
         * The array must have even length. With an odd length, the last read at i + 1 runs past
         * the end and throws.
         */
        public GLVertexes(float[] vertexes) {
            int len = vertexes.length;
            for (int i = 0; i < len; i += 2) {
                add(new Vector(vertexes[i], vertexes[i + 1]));
            }
        }

        void push(Vector point) {
            add(point);
        }

        public int[] idx() {
            int[] idx = new int[size()];
            for (int i = 0; i < idx.length; i++) {
                idx[i] = i;
            }
            return idx;
        }

        /**
         * Flattens to x,y pairs, giving 2*size() floats in list order.
         */
        public float[] xys() {
            float[] res = new float[size() * 2];
            Vector p;
            int i = 0, size = size();
            for (int i1 = 0; i1 < size; i1++) {
                p = get(i1);
                res[i] = p.x();
                res[i + 1] = p.y();
                i += 2;
            }
            return res;
        }

    }

}
