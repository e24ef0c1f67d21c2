package com.bralevo.ngm.uicore.graphic.textures;

/**
 * Texture options of a render target, plus whether it keeps a depth and a stencil buffer (both on by
 * default).
 */
public class RenderTargetOptions extends TextureOptions {

    private boolean depthBuffer = true;
    private boolean stencilBuffer = true;

    public boolean isDepthBuffer() {
        return depthBuffer;
    }

    public RenderTargetOptions setDepthBuffer(boolean depthBuffer) {
        this.depthBuffer = depthBuffer;
        return this;
    }

    public boolean isStencilBuffer() {
        return stencilBuffer;
    }

    public RenderTargetOptions setStencilBuffer(boolean stencilBuffer) {
        this.stencilBuffer = stencilBuffer;
        return this;
    }
}
