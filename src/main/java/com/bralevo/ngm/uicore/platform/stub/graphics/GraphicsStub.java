/*
 * Provides a Graphics that does no drawing: it reports a zero-sized screen at scale 1 and throws
 * on any layer, canvas or surface request. The constructor builds one TextManagerStub, one
 * GLContextStub and one GL20Stub, and the getters return those same objects on every call. Font
 * creation and text layout go through the text manager, so fonts come from TextManagerStub and
 * measure every string as 0 wide. Gradients are the only other objects created, and they are
 * empty.
 */
package com.bralevo.ngm.uicore.platform.stub.graphics;

import playn.core.CanvasImage;
import playn.core.Gradient;
import playn.core.Graphics;
import playn.core.GroupLayer;
import playn.core.Image;
import playn.core.ImageLayer;
import playn.core.ImmediateLayer;
import playn.core.Platform;
import playn.core.SurfaceImage;
import playn.core.TextManager;
import playn.core.gl.GL20;
import playn.core.gl.GL20Stub;
import playn.core.gl.GLContext;

public class GraphicsStub implements Graphics {

    /**
     * Set once in the constructor; createFont and both layoutText overloads delegate to this
     * instance.
     */
    private TextManager textManager;
    /**
     * A GLContextStub, whose queries return empty or zero values and whose texture and framebuffer
     * ids are all 0.
     */
    private GLContext context;
    /**
     * Returned by every gl20() call; the context does not use this field directly and reads gl20()
     * through its platform when it creates buffers.
     */
    private GL20 gl;

    /**
     * The text manager is given this object before the context and GL fields are set, so its
     * constructor must not read them.
     */
    public GraphicsStub(Platform plat) {
        this.textManager = new TextManagerStub(this);

        // Fixed scale 1.0 keeps the context in step with scaleFactor().
        context = new GLContextStub(plat, 1.0f);
        gl = new GL20Stub();
    }

    /**
     * All sizes are zero, so layout derived from the screen collapses to nothing.
     */
    @Override
    public int width() {
        return 0;
    }

    @Override
    public int height() {
        return 0;
    }

    @Override
    public int screenHeight() {
        return 0;
    }

    @Override
    public int screenWidth() {
        return 0;
    }

    @Override
    public float scaleFactor() {
        return 1;
    }

    /**
     * Layer and image creation throw UnsupportedOperationException, so code run on this graphics
     * must not build layers or canvases.
     */
    @Override
    public GroupLayer rootLayer() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GLContext ctx() {
        // Returns the same context each time, so any change a caller makes to its root transform
        // persists.
        return context;
    }

    @Override
    public GL20 gl20() {
        return gl;
    }

    @Override
    public GroupLayer createGroupLayer() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GroupLayer.Clipped createGroupLayer(float width, float height) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ImmediateLayer.Clipped createImmediateLayer(int width, int height, ImmediateLayer.Renderer renderer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ImmediateLayer createImmediateLayer(ImmediateLayer.Renderer renderer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ImageLayer createImageLayer() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public ImageLayer createImageLayer(Image image) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CanvasImage createImage(float width, float height) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SurfaceImage createSurface(float width, float height) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Gradient arguments are ignored; each call returns a new empty gradient.
     */
    @Override
    public Gradient createLinearGradient(float x0, float y0, float x1, float y1, int[] colors, float[] positions) {
        return new Gradient() {};
    }

    @Override
    public Gradient createRadialGradient(float x, float y, float r, int[] colors, float[] positions) {
        return new Gradient() {};
    }

    @Override
    public TextManager getTextManager() {
        return textManager;
    }


    @Override
    public playn.core.Font createFont(String name, playn.core.Font.Style style, float size) {
        // Returns TextManagerStub's font, which keeps the given name, style and size.
        return textManager.createFont(name, style, size);
    }

    @Override
    public playn.core.TextLayout layoutText(String text, playn.core.TextFormat format) {
        // Returns a single layout with null bounds, ascent 1, and zero descent and leading.
        return textManager.layoutText(text, format);
    }

    @Override
    public playn.core.TextLayout[] layoutText(String text, playn.core.TextFormat format, playn.core.TextWrap wrap) {
        // Returns whatever array the text manager's wrapping overload builds; nothing is added or
        // checked here.
        return textManager.layoutText(text, format, wrap);
    }
}
