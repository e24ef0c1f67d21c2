package com.bralevo.ngm.uicore.common;

/**
 * A rotation as a unit quaternion (x, y, z, w).
 */
public class Quaternion {

    private final float x, y, z, w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** Writes the rotation into the matrix (its rotation part; the rest made identity). */
    public Matrix4f toRotationMatrix(Matrix4f m) {
        float xx = x * x, yy = y * y, zz = z * z;
        float xy = x * y, xz = x * z, yz = y * z;
        float wx = w * x, wy = w * y, wz = w * z;
        m.m00 = 1 - 2 * (yy + zz);
        m.m01 = 2 * (xy - wz);
        m.m02 = 2 * (xz + wy);
        m.m10 = 2 * (xy + wz);
        m.m11 = 1 - 2 * (xx + zz);
        m.m12 = 2 * (yz - wx);
        m.m20 = 2 * (xz - wy);
        m.m21 = 2 * (yz + wx);
        m.m22 = 1 - 2 * (xx + yy);
        m.m03 = m.m13 = m.m23 = m.m30 = m.m31 = m.m32 = 0;
        m.m33 = 1;
        return m;
    }
}
