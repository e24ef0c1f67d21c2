/*
 * An Image with no pixels: zero size, unit scale, no repeat and no texture. Queries return fixed
 * values and mutators change nothing. Derived images come back without copying anything: transform
 * returns this image, and subImage returns a new region that ignores its coordinates.
 */
package com.bralevo.ngm.uicore.platform.stub.graphics;

import playn.core.Image;
import playn.core.Pattern;
import playn.core.gl.Scale;
import playn.core.util.Callback;

public class ImageStub implements Image {

    @Override
    public boolean isCanvasImage() {
        return false;
    }

    @Override
    public boolean isSubimage() {
        return false;
    }

    @Override
    public float width() {
        return 0;
    }

    @Override
    public float height() {
        return 0;
    }

    @Override
    public Scale scale() {
        return Scale.ONE;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Calls onSuccess with this image straight away, on the caller's thread, before addCallback
     * returns; nothing is queued, so clearCallbacks has nothing to clear.
     */
    @Override
    public void addCallback(Callback<? super Image> callback) {
        callback.onSuccess(this);
    }

    @Override
    public void clearCallbacks() {
    }

    @Override
    public boolean repeatX() {
        return false;
    }

    @Override
    public boolean repeatY() {
        return false;
    }

    @Override
    public void setRepeat(boolean repeatX, boolean repeatY) {
    }

    /**
     * The coordinates and size are ignored, so every region reports origin 0,0 and the zero size
     * of ImageStub.
     */
    @Override
    public Region subImage(float x, float y, float width, float height) {
        return new ImageRegionStub(this);
    }

    @Override
    public Pattern toPattern() {
        // A new anonymous pattern on each call; it never repeats on either axis, whatever
        // setRepeat was given.
        return new Pattern() {
            @Override
            public boolean repeatX() {
                return false;
            }

            @Override
            public boolean repeatY() {
                return false;
            }
        };
    }

    /**
     * Leaves rgbArray unchanged, so callers keep whatever values the array held before.
     */
    @Override
    public void getRgb(int startX, int startY, int width, int height, int[] rgbArray, int offset, int scanSize) {
    }

    @Override
    public Image transform(BitmapTransformer xform) {
        return this;
    }

    @Override
    public void setMipmapped(boolean mipmapped) {
    }

    @Override
    public int ensureTexture() {
        return 0;
    }

    @Override
    public void clearTexture() {
    }

}
