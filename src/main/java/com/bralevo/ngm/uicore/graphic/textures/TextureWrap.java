package com.bralevo.ngm.uicore.graphic.textures;

/**
 * Wrap modes for s and t coordinates, each with its GL constant. TextureOptions defaults both to
 * CLAMP_TO_EDGE.
 */
public enum TextureWrap {
    /**
     * Causes the integer part of the s coordinate to be ignored; the GL uses only the fractional part, thereby creating a repeating pattern.
     */
    REPEAT(0x2901),
    /**
     * Causes s coordinates to be set to the closest existing border coordinate.
     */
    CLAMP_TO_EDGE(0x812F),
    /**
     * Causes the s coordinate to be set to the fractional part of the texture coordinate if the integer part of s is even; if the integer part of s is odd, then the s
     * texture coordinate is set to 1-frac(s), where frac(s) represents the fractional part of s.
     */
    MIRRORED_REPEAT(0x8370);

    private int glMapping;

    public int getGlMapping() {
        return glMapping;
    }

    private TextureWrap(int glMapping) {
        this.glMapping = glMapping;
    }

    /**
     * Reverse of getGlMapping. An unmatched constant throws IllegalArgumentException instead of
     * returning null.
     */
    public static TextureWrap fromMapping(int glMapping) {
        TextureWrap[] vals = TextureWrap.values();
        for (int i = 0; i < vals.length; i++) {
            if (vals[i].glMapping == glMapping) {
                return vals[i];
            }
        }
        throw new IllegalArgumentException("Incorrect Texture Wrap value: " + glMapping);
    }

}
