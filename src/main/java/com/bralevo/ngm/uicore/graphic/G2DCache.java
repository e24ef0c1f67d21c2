package com.bralevo.ngm.uicore.graphic;

import com.bralevo.ngm.uicore.common.Bounds;

import playn.core.Image;

/**
 * Off-screen image cache.
 */
public interface G2DCache {

    /**
     * The rendered content of this cache; drawing goes through ctx() and the result is read here.
     */
    Image getImage();

    /**
     * Resizes the cache.
     */
    G2DCache resize(int w, int h);

    /**
     * Nested context to render on.
     */
    G2D ctx();

    /**
     * Associate context with these bounds.
     * @param bounds Custom bounds.
     */
    void setBounds(Bounds bounds);

    Bounds getBounds();

    int width();

    int height();
}
