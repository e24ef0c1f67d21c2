package com.bralevo.ngm.uicore.graphic.textures;

/**
 * Texture filters, each carrying its GL constant and a fallback filter.
 */
public enum TextureFilter {
    /**
     * Returns the value of the texture element that is nearest to the specified texture coordinates.
     */
    NEAREST(0x2600),
    /**
     * Chooses the mipmap that most closely matches the size of the pixel being textured and uses the {@link #NEAREST} criterion (the texture element nearest to the center of
     * the pixel) to produce a texture value.
     */
    NEAREST_MIPMAP_NEAREST(0x2700, NEAREST),
    /**
     * Chooses the two mipmaps that most closely match the size of the pixel being textured and uses the {@link #NEAREST} criterion (the texture element nearest to the center
     * of the pixel) to produce a texture value from each mipmap. The final texture value is a weighted average of those two values.
     */
    NEAREST_MIPMAP_LINEAR(0x2702, NEAREST),
    /**
     * Returns the weighted average of the four texture elements that are closest to the specified texture coordinates. These can include items wrapped or repeated from other
     * parts of a texture, depending on the values of wrapS and wrapT, and on the exact mapping.
     */
    LINEAR(0x2601),
    /**
     * Chooses the mipmap that most closely matches the size of the pixel being textured and uses the {@link #LINEAR} criterion (a weighted average of the four texture elements
     * that are closest to the center of the pixel) to produce a texture value.
     */
    LINEAR_MIPMAP_NEAREST(0x2701, LINEAR),
    /**
     * Chooses the two mipmaps that most closely match the size of the pixel being textured and uses the {@link #LINEAR} criterion (a weighted average of the four texture
     * elements that are closest to the center of the pixel) to produce a texture value from each mipmap. The final texture value is a weighted average of those two values.
     */
    LINEAR_MIPMAP_LINEAR(0x2703, LINEAR);

    private int glMapping;
    /**
     * Mipmap filters fall back to their non-mipmap base filter. NEAREST and LINEAR fall back to
     * themselves, so getFallback never returns null.
     */
    private TextureFilter noP2Fallback;

    public int getGlMapping() {
        return glMapping;
    }

    public TextureFilter getFallback() {
        return noP2Fallback;
    }

    private TextureFilter(int glMapping) {
        this.glMapping = glMapping;
        this.noP2Fallback = this;
    }

    private TextureFilter(int glMapping, TextureFilter fallbackFilter) {
        this.glMapping = glMapping;
        this.noP2Fallback = fallbackFilter;
    }

    /**
     * Reverse of getGlMapping, a linear search over all values. Any constant not listed here
     * throws IllegalArgumentException rather than returning null.
     */
    public static TextureFilter fromMapping(int glMapping) {
        TextureFilter[] vals = TextureFilter.values();
        for (int i = 0; i < vals.length; i++) {
            if (vals[i].glMapping == glMapping) {
                return vals[i];
            }
        }
        throw new IllegalArgumentException("Incorrect Texture Filter value: " + glMapping);
    }

}
