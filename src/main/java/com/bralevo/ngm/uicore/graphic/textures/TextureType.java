package com.bralevo.ngm.uicore.graphic.textures;

/**
 * NOTE that HALF_FLOAT and UNSIGNED_INT_248 are not accessible via playn api
 */
public enum TextureType {
    /**
     * 1 byte per channel
     */
    UNSIGNED_BYTE(0x1401),
    /**
     * 1 byte per channel
     */
    BYTE(0x1400),
    /**
     * 2 bytes per channel
     */
    SHORT(0x1402),
    /**
     * 2 bytes per channel
     */
    UNSIGNED_SHORT(0x1403),
    /**
     * 4 bytes per channel
     */
    INT(0x1404),
    /**
     * 4 bytes per channel
     */
    UNSIGNED_INT(0x1405),
    /**
     * 4 bytes per channel
     */
    FLOAT(0x1406),
    /**
     * 16-bit packed: 4 bits per channel
     */
    UNSIGNED_SHORT_4444(0x8033),
    /**
     * 16-bit packed: 5 bits per color channel, 1 bit alpha
     */
    UNSIGNED_SHORT_5551(0x8034),
    /**
     * 16-bit packed: 5 bits red, 6 bits green, 5 bits blue
     */
    UNSIGNED_SHORT_565(0x8363),
    /**
     * half-floating point
     */
    HALF_FLOAT(0),
    /**
     * four components: 24 bits depth, 8 bits stencil
     */
    UNSIGNED_INT_248(0);

    private int glMapping;

    /**
     * Returns 0 for both HALF_FLOAT and UNSIGNED_INT_248, which the note above says playn cannot
     * reach. This value does not tell those two apart.
     */
    public int getGlMapping() {
        return glMapping;
    }

    private TextureType(int mapping) {
        this.glMapping = mapping;
    }

}
