package com.bralevo.ngm.uicore.graphic.textures;

/**
 * How the texture is applied to the object
 * <p/>
 * No WebGL equivalent constants found
 */
public enum TextureMapping {
    /**
     * UV Mapping
     */
    UV,
    /**
     * Mappings carry no GL constant; CubeTexture defaults to CUBE_REFLECTION.
     */
    CUBE_REFLECTION,
    CUBE_REFRACTION,
    EQUIRECTANGULAR_REFLECTION,
    EQUIRECTANGULAR_REFRACTION,
    SPHERICAL_REFLECTION,
    CUBE_UV_REFLECTION,
    CUBE_UV_REFRACTION
}
