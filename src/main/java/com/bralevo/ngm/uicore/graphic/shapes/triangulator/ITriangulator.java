package com.bralevo.ngm.uicore.graphic.shapes.triangulator;

import com.bralevo.utils.collections.FloatArray;
import com.bralevo.utils.collections.IntArray;

/**
 * Every contour overload takes the same layout of interleaved x,y floats, so point k sits at
 * indexes 2k and 2k+1; the int results are positions, not coordinates.
 */
public interface ITriangulator {
//--------------------------------------
//  Public Methods
//--------------------------------------
    
    /**
     * Computes triangles by {@code contour} array.
     * @param contour Array of floats in form: x1, y1, x2, y2, etc.
     * @return Array of triangle positions
     */
    public IntArray computeTriangles(float[] contour);
    
    /**
     * Computes triangles by {@code contour} array.
     * @param contour Array of floats in form: x1, y1, x2, y2, etc.
     * @return Array of triangle positions
     */
    public IntArray computeTriangles(FloatArray contour);

    /**
     * Computes triangles by {@code contour} array.
     * @param contour Array of floats in form: x1, y1, x2, y2, etc.
     * @param offset Index of contour start
     * @param count Length of contour to parse
     * @return Array of triangle positions
     */
    public IntArray computeTriangles(float[] contour, int offset, int count);

}
