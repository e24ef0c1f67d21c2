package com.bralevo.ngm.uicore.common;

/**
 * A 4x4 matrix (a 3D transform), identity when created.
 */
public class Matrix4f {

    public float m00 = 1, m01, m02, m03;
    public float m10, m11 = 1, m12, m13;
    public float m20, m21, m22 = 1, m23;
    public float m30, m31, m32, m33 = 1;

    /** Copies the matrix into dst, row by row or (rowMajor false) column by column. */
    public void get(float[] dst, boolean rowMajor) {
        get(dst, rowMajor, 0);
    }

    public void get(float[] dst, boolean rowMajor, int offset) {
        float[] rows = {m00, m01, m02, m03, m10, m11, m12, m13, m20, m21, m22, m23, m30, m31, m32, m33};
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                dst[offset + (rowMajor ? r * 4 + c : c * 4 + r)] = rows[r * 4 + c];
            }
        }
    }
}
