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
     * One transform per context, returned by reference, so changes a caller makes to it persist.
     */
    InternalTransform rootTransform = new Transform2D();

    public GLContextStub(Platform pltfrm, float scale) {
        super((playn.core.AbstractPlatform) pltfrm, scale);
    }

    @Override
    public void setTextureFilter(Filter filter, Filter filter1) {

    }

    @Override
    public String getString(int i) {
        // Queries return empty or zero values rather than null, so callers can read them without
        // null checks.
        return "";
    }

    @Override
    public int getInteger(int i) {
        return 0;
    }

    @Override
    public float getFloat(int i) {
        return 0;
    }

    @Override
    public boolean getBoolean(int i) {
        return false;
    }

    public void glBlendFunc(int i, int i1) {

    }

    @Override
    public GLProgram createProgram(String string, String string1) {
        return null;
    }

    @Override
    public GLBuffer.Float createFloatBuffer(int i) {
        // Buffers come from the platform's graphics, so the platform must already expose its
        // graphics when a buffer is first created.
        return new GL20Buffer.FloatImpl(platform.graphics().gl20(), i);
    }

    @Override
    public GLBuffer.Short createShortBuffer(int i) {
        return new GL20Buffer.ShortImpl(platform.graphics().gl20(), i);
    }

    @Override
    public void deleteFramebuffer(int i) {
        
    }

    /**
     * Every texture and framebuffer id is 0, so all created textures share one id.
     */
    @Override
    public int createTexture(boolean bln, boolean bln1, boolean bln2) {
        return 0;
    }

    @Override
    public int createTexture(int i, int i1, boolean bln, boolean bln1, boolean bln2) {
        return 0;
    }

    @Override
    public void generateMipmap(int i) {
    }

    @Override
    public void activeTexture(int i) {
    }

    @Override
    public void bindTexture(int i) {
    }

    @Override
    public void destroyTexture(int i) {
    }

    @Override
    public boolean startClipped(int i, int i1, int i2, int i3) {
        return true;
    }

    @Override
    public void endClipped() {
    }

    @Override
    public void clear(float f, float f1, float f2, float f3) {
    }

    @Override
    public void checkGLError(String string) {
    }

    @Override
    public InternalTransform rootTransform() {
        return rootTransform;
    }

    @Override
    protected int defaultFramebuffer() {
        return 0;
    }

    @Override
    protected int createFramebufferImpl(int i) {
        return 0;
    }

    @Override
    protected void bindFramebufferImpl(int i, int i1, int i2) {
    }

    /**
     * A new shader is built on each call; nothing here caches it.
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
