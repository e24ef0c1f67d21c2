/*
 * Texture pixel formats, each holding an integer GL constant that getGlMapping returns.
 */
package com.bralevo.ngm.uicore.graphic.textures;

public enum TextureFormat {
    Alpha(0x1906),
    RGB(0x1907),
    RGBA(0x1908),
    Luminance(0x1909),
    LuminanceAlpha(0x190A),
    Depth(0x1902);

    private int glMapping;

    public int getGlMapping() {
        return glMapping;
    }

    private TextureFormat(int mapping) {
        this.glMapping = mapping;
    }

}
