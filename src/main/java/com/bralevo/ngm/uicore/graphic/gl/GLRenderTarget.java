package com.bralevo.ngm.uicore.graphic.gl;

import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.graphic.images.MutableTexture;
import com.bralevo.ngm.uicore.graphic.textures.RenderTargetOptions;
import com.bralevo.utils.MathUtils;

import java.util.Map;

import playn.core.PlayN;
import playn.core.gl.GL20;

/**
 * A render target is a buffer where the video card draws pixels for a scene that is being rendered in the background. It is used in
 * different effects, such as applying postprocessing to a rendered image before displaying it on the screen.
 */
public class GLRenderTarget implements UniqueObject, MutableTexture {

    private static final RenderTargetOptions DEFAULTS = new RenderTargetOptions();

    /**
     * Key into GLProperties, where GLTextures stores this target's framebuffer and depth buffer
     * handles.
     */
    private String uuid;
    
    /**
     * Bumped by setNeedsUpdate() and reported through MutableTexture.getVersion().
     */
    private int version;

    private int width;
    private int height;

    private Bounds viewport;
    private Bounds scissor;
    private boolean scissorTest;

    private Texture texture;

    private boolean depthBuffer;
    private boolean stencilBuffer;

    public GLRenderTarget(int width, int height, RenderTargetOptions options) {
        this.uuid = MathUtils.generateUUID();
        this.version = 0;
        this.width = width;
        this.height = height;

        this.scissor = new Bounds(0, 0, width, height);
        this.scissorTest = false;

        this.viewport = new Bounds(0, 0, width, height);
        this.texture = new Texture(options);

        if (options == null) {
            options = DEFAULTS;
        }

        this.depthBuffer = options.isDepthBuffer();
        this.stencilBuffer = options.isStencilBuffer();

    }
    
    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
    
    public Bounds getViewport() {
        return viewport;
    }
    
    public Bounds getScissor() {
        return scissor;
    }
    
    public boolean isScissorTest() {
        return scissorTest;
    }

    public Texture getTexture() {
        return texture;
    }
    
    public boolean isDepthBuffer() {
        return depthBuffer;
    }
    
    public boolean isStencilBuffer() {
        return stencilBuffer;
    }
    
    /**
     * A real size change deletes the GL objects of the target and its texture and drops their
     * stored handles, so the next setup builds new ones. Viewport and scissor are reset to the
     * full size either way.
     */
    public void setSize(int width, int height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            dispose();
        }
        this.viewport.setFrame(0, 0, width, height);
        this.scissor.setFrame(0, 0, width, height);
    }
    
    /**
     * Deletes the GL texture, framebuffers and depth renderbuffers that GLTextures set up (one of
     * each, or six framebuffers and renderbuffers for a cube), then removes the entries from
     * GLProperties.
     */
    protected void dispose() {
        Map<String, Object> properties = GLProperties.getInstance().get(this);
        if (properties.containsKey("glFramebuffer")) {
            GL20 gl = PlayN.graphics().gl20();
            gl.glDeleteTextures(1, new int[] { (Integer) GLProperties.getInstance().get(getTexture()).get("glTexture") }, 0);
            int[] glFramebuffers = handles(properties.get("glFramebuffer"));
            gl.glDeleteFramebuffers(glFramebuffers.length, glFramebuffers, 0);
            if (properties.get("glDepthbuffer") != null) {
                int[] glDepthbuffers = handles(properties.get("glDepthbuffer"));
                gl.glDeleteRenderbuffers(glDepthbuffers.length, glDepthbuffers, 0);
            }
        }
        GLProperties.getInstance().remove(this);
        GLProperties.getInstance().remove(getTexture());
    }

    /** GLTextures stores one handle as an Integer and a cube's six as an int[]. */
    private static int[] handles(Object stored) {
        return stored instanceof int[] ? (int[]) stored : new int[] { (Integer) stored };
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public int getGlTexture() {
        // Fails on unboxing null if setupRenderTarget has not yet stored "glTexture" for this
        // texture.
        return (Integer) GLProperties.getInstance().get(getTexture()).get("glTexture");
    }
    
    public void setNeedsUpdate() {
        this.version ++;
    }
    
}
