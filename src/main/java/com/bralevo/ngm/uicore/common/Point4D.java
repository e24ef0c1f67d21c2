/*
 * Holds a four-component vector that cannot change: the constructor fixes x, y, z and w, and the
 * accessors only read them back.
 */
package com.bralevo.ngm.uicore.common;

/**
 * A four-component vector (x, y, z, w).
 */
public class Point4D {

    private final float x, y, z, w;

    public Point4D(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float z() {
        return z;
    }

    public float w() {
        return w;
    }
}
