/*
 * A sub-image that reports a zero origin and ignores new bounds; the dimensions come from
 * ImageStub.
 */
package com.bralevo.ngm.uicore.platform.stub.graphics;

import playn.core.Image;

public class ImageRegionStub extends ImageStub implements Image.Region {

    /**
     * Set from the constructor and not read by any method shown here.
     */
    private final Image parent;

    public ImageRegionStub(Image parent) {
        this.parent = parent;
    }

    @Override
    public float x() {
        return 0;
    }

    @Override
    public float y() {
        return 0;
    }

    /**
     * Does nothing, so x and y remain 0 after this call.
     */
    @Override
    public void setBounds(float x, float y, float width, float height) {

    }

    @Override
    public Image parent() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
