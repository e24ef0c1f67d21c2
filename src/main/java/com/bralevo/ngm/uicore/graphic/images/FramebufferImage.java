/*
 * Wraps a MutableTexture as a PlayN GL image, so content held in that texture can be drawn through
 * the GL quad pipeline. Size, GL texture id and version are read from the wrapped texture on each
 * call, so the image follows the texture as it changes, and the image never creates or deletes the
 * texture itself. Only GL drawing through drawImpl is supported. Surface drawing, sub-images,
 * patterns, pixel reads, transforms, repeat and mipmap settings throw
 * UnsupportedOperationException.
 */
package com.bralevo.ngm.uicore.graphic.images;

import playn.core.Image;
import playn.core.InternalTransform;
import playn.core.Pattern;
import playn.core.gl.AbstractImageGL;
import playn.core.gl.GL20Context;
import playn.core.gl.GLShader;
import playn.core.gl.Scale;
import playn.core.util.Callback;

public class FramebufferImage extends AbstractImageGL {

    /**
     * Width, height, GL id and version are all read from here. The image keeps no copy of them.
     */
    MutableTexture texture;

    public FramebufferImage(GL20Context ctx, MutableTexture texture) {
        super(ctx);
        this.texture = texture;
    }

    @Override
    public boolean isCanvasImage() {
        return true;
    }

    @Override
    public void draw(Object surf, float dx, float dy, float dw, float dh) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void draw(Object surf, float dx, float dy, float dw, float dh, float sx,
            float sy, float sw, float sh) {
        throw new UnsupportedOperationException();
    }

    /**
     * Source v coordinates are mirrored. A full-image draw with st 0 and sb 1 reaches the quad as
     * 1 and 0, so the top of the drawn quad samples v = 1.
     */
    @Override
    protected void drawImpl(GLShader shader, InternalTransform xform, int tex, int tint, float dx,
            float dy, float dw, float dh, float sl, float st, float sr, float sb) {
        // texture coordinates are flipped vertically for the framebuffer
        ctx().quadShader(shader).prepareTexture(tex, tint).addQuad(xform, dx, dy, dx + dw,
                dy + dh,
                sl, 1 - st, sr, 1 - sb);
    }

    @Override
    public float width() {
        return texture.getWidth();
    }

    @Override
    public float height() {
        return texture.getHeight();
    }

    @Override
    public Scale scale() {
        return null;
    }

    @Override
    public boolean isSubimage() {
        return false;
    }

    /**
     * There is no loading step, so the image reports ready at once and addCallback fires onSuccess
     * synchronously.
     */
    @Override
    public boolean isReady() {
        return true;
    }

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
        throw new UnsupportedOperationException();
    }

    @Override
    public Image.Region subImage(float x, float y, float width, float height) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Pattern createPattern() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getRgb(int startX, int startY, int width, int height, int[] rgbArray, int offset,
            int scanSize) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Image transform(Image.BitmapTransformer xform) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Pattern toSubPattern(AbstractImageGL image, boolean repeatX, boolean repeatY, float x,
            float y, float width, float height) {
        return null;
    }

    @Override
    public void setMipmapped(boolean mipmapped) {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the wrapped texture's id on each call rather than creating one. clearTexture is
     * empty, so releasing the GL texture stays with the MutableTexture.
     */
    @Override
    public int ensureTexture() {
        return texture.getGlTexture();
    }

    @Override
    public void clearTexture() {
    }

    @Override
    public int getVersion() {
        return texture.getVersion();
    }

    @Override
    public String toString() {
        return super.toString() + " w: " + width() + ", h: " + height();
    }
}
