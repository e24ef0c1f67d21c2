/*
 * A GLContext that answers every query with a fixed neutral value and does no GL work. Most
 * methods are empty or return zero, false or an empty string. Buffers and shaders are still real
 * objects: buffers come from the platform's gl20 graphics, and shaders are built over this
 * context. Only rootTransform keeps state between calls.
 */
package com.bralevo.ngm.uicore.platform.stub.graphics;

import com.bralevo.ngm.uicore.common.Transform2D;

import playn.core.InternalTransform;
import playn.core.Platform;
import playn.core.gl.GL20Buffer;
import playn.core.gl.GLBuffer;
import playn.core.gl.GLContext;
import playn.core.gl.GLProgram;
import playn.core.gl.GLShader;
import playn.core.gl.IndexedTrisShader;
import playn.core.gl.QuadShader;

public class GLContextStub extends GLContext {

    /**
     * A single transform created with the context; rootTransform hands out this same instance each
     * time, so a change made by any caller is seen by all later callers.
     */
    InternalTransform rootTransform = new Transform2D();

    public GLContextStub(Platform pltfrm, float scale) {
        super((playn.core.AbstractPlatform) pltfrm, scale);
    }

    @Override
    public void setTextureFilter(Filter minFilter, Filter magFilter) {

    }

    /**
     * The getString, getInteger, getFloat and getBoolean queries ignore the parameter and return
     * an empty string, 0, 0 and false.
     */
    @Override
    public String getString(int param) {
        return "";
    }

    @Override
    public int getInteger(int param) {
        return 0;
    }

    @Override
    public float getFloat(int param) {
        return 0;
    }

    @Override
    public boolean getBoolean(int param) {
        return false;
    }

    public void glBlendFunc(int sfactor, int dfactor) {

    }

    @Override
    public GLProgram createProgram(String vertShader, String fragShader) {
        return null;
    }

    /**
     * Uses the platform field set up by the GLContext constructor; platform.graphics() must
     * already be available when a buffer is first requested.
     */
    @Override
    public GLBuffer.Float createFloatBuffer(int capacity) {
        return new GL20Buffer.FloatImpl(platform.graphics().gl20(), capacity);
    }

    @Override
    public GLBuffer.Short createShortBuffer(int capacity) {
        return new GL20Buffer.ShortImpl(platform.graphics().gl20(), capacity);
    }

    @Override
    public void deleteFramebuffer(int fbuf) {
        
    }

    @Override
    public int createTexture(boolean repeatX, boolean repeatY, boolean mipmaps) {
        return 0;
    }

    @Override
    public int createTexture(int width, int height, boolean repeatX, boolean repeatY, boolean mipmaps) {
        return 0;
    }

    @Override
    public void generateMipmap(int tex) {
    }

    @Override
    public void activeTexture(int glTextureN) {
    }

    @Override
    public void bindTexture(int tex) {
    }

    @Override
    public void destroyTexture(int tex) {
    }

    /**
     * Returns true for any rectangle, so callers go on drawing as if the clip had been set;
     * endClipped does nothing to match.
     */
    @Override
    public boolean startClipped(int x, int y, int width, int height) {
        return true;
    }

    @Override
    public void endClipped() {
    }

    @Override
    public void clear(float r, float g, float b, float a) {
    }

    @Override
    public void checkGLError(String op) {
    }

    /**
     * Returns the shared field rather than a copy.
     */
    @Override
    public InternalTransform rootTransform() {
        return rootTransform;
    }

    @Override
    protected int defaultFramebuffer() {
        return 0;
    }

    @Override
    protected int createFramebufferImpl(int tex) {
        return 0;
    }

    @Override
    protected void bindFramebufferImpl(int fbuf, int width, int height) {
    }

    /**
     * A new QuadShader is built on every call; trisShader likewise builds a new IndexedTrisShader
     * each time.
     */
    @Override
    protected GLShader quadShader() {
        return new QuadShader(this);
    }

    @Override
    protected GLShader trisShader() {
        return new IndexedTrisShader(this);
    }

}
