/*
 * Read and write access to a three-dimensional float point, with chained setters, offsetting and
 * coordinate comparison.
 */
package com.bralevo.ngm.uicore.common;

public interface IPoint3D {

    float x();

    float y();

    float z();

    IPoint3D set(float x, float y, float z);

    void set(IPoint3D point3D);

    IPoint3D setX(float x);

    IPoint3D setY(float y);

    IPoint3D setZ(float z);

    IPoint3D add(float x, float y, float z);

    boolean equals(float x, float y, float z);

}
