package com.bralevo.ngm.uicore.graphic.textures;

/**
 * Used for case when texture has cube mapping. Describes each cubemap's face.
 */
public enum TextureCubeFace {
    /**
     * idx runs 0 to 5 in declaration order; glMapping is the GL constant for each face.
     */
    POS_X(0, 0x8515),
    NEG_X(1, 0x8516),
    POS_Y(2, 0x8517),
    NEG_Y(3, 0x8518),
    POS_Z(4, 0x8519),
    NEG_Z(5, 0x851A);

    private int index;
    private int glMapping;

    private TextureCubeFace(int index, int glMapping) {
        this.index = index;
        this.glMapping = glMapping;
    }

    public int idx() {
        return index;
    }

    public int glMapping() {
        return glMapping;
    }
}
