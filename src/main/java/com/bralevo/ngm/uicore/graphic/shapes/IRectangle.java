package com.bralevo.ngm.uicore.graphic.shapes;

/**
 * A read-only rectangle shape.
 */
public interface IRectangle extends pythagoras.f.IRectangle, IShape {
}
