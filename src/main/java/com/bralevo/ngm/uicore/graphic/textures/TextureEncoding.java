package com.bralevo.ngm.uicore.graphic.textures;

/**
 * Texture maps are commonly authored and stored in sRGB color space, then converted to linear color space in shaders before lighting calculations (physically correct lighting). After shading, the linear output color must be converted back to sRGB before it is displayed on the screen.
 */
public enum TextureEncoding {
    /**
     * (no conversion)
     */
    LINEAR,
    /**
     * sRGB
     */
    SRGB,
    /**
     * RGBE (Radiance HDR)
     */
    RGBE,
    /**
     * RGBM (max = 7.0)
     */
    RGBM7,
    /**
     * RGBM (max = 16.0)
     */
    RGBM16,
    /**
     * RGBD (max = 255/256)
     */
    RGBD,
    /**
     * Powed 2
     */
    GAMMA
}
