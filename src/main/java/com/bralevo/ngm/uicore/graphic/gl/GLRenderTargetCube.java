package com.bralevo.ngm.uicore.graphic.gl;

import com.bralevo.ngm.uicore.graphic.textures.RenderTargetOptions;
import com.bralevo.ngm.uicore.graphic.textures.TextureCubeFace;

/**
 * Square render target for a cube map. Width and height both report the single size.
 */
public class GLRenderTargetCube extends GLRenderTarget {

    private TextureCubeFace activeFace;
    private int activeMipMapLevel = 0;
    private int size;

    public GLRenderTargetCube(int resolution, RenderTargetOptions options) {
        super(resolution, resolution, options);
        this.size = resolution;
    }

    public TextureCubeFace getActiveFace() {
        return activeFace;
    }

    public void setActiveFace(TextureCubeFace face) {
        activeFace = face;
    }

    public int getActiveMipMapLevel() {
        return activeMipMapLevel;
    }
    
    /**
     * Only width is used as the edge length, and height is ignored. Unlike the base class, it
     * always disposes; viewport and scissor are reset to the full square.
     */
    @Override
    public void setSize(int width, int height) {
        size = width;
        dispose();
        getViewport().setFrame(0, 0, width, width);
        getScissor().setFrame(0, 0, width, width);
    }
    
    @Override
    public int getWidth() {
        return size;
    }

    @Override
    public int getHeight() {
        return size;
    }
    
}
