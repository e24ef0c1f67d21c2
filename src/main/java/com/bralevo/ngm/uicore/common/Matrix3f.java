package com.bralevo.ngm.uicore.common;

/**
 * A 3x3 matrix, identity when created.
 */
public class Matrix3f {

    public float m00 = 1, m01, m02;
    public float m10, m11 = 1, m12;
    public float m20, m21, m22 = 1;

    /** Copies the matrix into dst, row by row or (rowMajor false) column by column. */
    public void get(float[] dst, boolean rowMajor) {
        float[] rows = {m00, m01, m02, m10, m11, m12, m20, m21, m22};
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                dst[rowMajor ? r * 3 + c : c * 3 + r] = rows[r * 3 + c];
            }
        }
    }
}
