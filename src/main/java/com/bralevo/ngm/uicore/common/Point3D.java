/*
 * Holds a mutable point that implements IPoint3D. Every setter, including add, writes the fields
 * directly and returns this same instance, so calls can be chained. equals accepts any IPoint3D
 * and compares the components with ==, and hashCode is built to match that comparison.
 */
package com.bralevo.ngm.uicore.common;

/**
 * A point in space (x, y, z).
 */
public class Point3D implements IPoint3D {

    private float x;
    private float y;
    private float z;

    public Point3D() {
    }

    public Point3D(float x, float y, float z) {
        set(x, y, z);
    }

    @Override
    public float x() {
        return x;
    }

    @Override
    public float y() {
        return y;
    }

    @Override
    public float z() {
        return z;
    }

    @Override
    public IPoint3D set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    @Override
    public void set(IPoint3D p) {
        set(p.x(), p.y(), p.z());
    }

    @Override
    public IPoint3D setX(float x) {
        this.x = x;
        return this;
    }

    @Override
    public IPoint3D setY(float y) {
        this.y = y;
        return this;
    }

    @Override
    public IPoint3D setZ(float z) {
        this.z = z;
        return this;
    }

    @Override
    public IPoint3D add(float x, float y, float z) {
        // Offsets each component through set and returns this point, e.g. (1, 2, 3) plus (1, 0,
        // -1) gives (2, 2, 2).
        return set(this.x + x, this.y + y, this.z + z);
    }

    @Override
    public boolean equals(float x, float y, float z) {
        return this.x == x && this.y == y && this.z == z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IPoint3D && equals(((IPoint3D) o).x(), ((IPoint3D) o).y(), ((IPoint3D) o).z());
    }

    @Override
    public int hashCode() {
        // Adding 0.0f turns -0.0f into 0.0f, so (-0, 0, 0) and (0, 0, 0), which == treats as
        // equal, also get the same hash.
        return 31 * (31 * Float.floatToIntBits(x + 0.0f) + Float.floatToIntBits(y + 0.0f)) + Float.floatToIntBits(z + 0.0f);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
