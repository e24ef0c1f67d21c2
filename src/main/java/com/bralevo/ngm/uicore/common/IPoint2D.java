/*
 * Read and write access to a two-dimensional float point, with setters returning a point for
 * chaining.
 */
package com.bralevo.ngm.uicore.common;

public interface IPoint2D {

    float x();

    float y();

    IPoint2D set(IPoint2D proto);

    IPoint2D set(float x, float y);

    IPoint2D setX(float x);

    IPoint2D setY(float y);

    @Deprecated
    IPoint2D add(float x, float y);

    boolean equals(float x, float y);

}
