/*
 * Pixel-row unpack alignments of one, two, four or eight bytes.
 */
package com.bralevo.ngm.uicore.graphic.textures;

public enum TextureUnpackAlignment {
    ONE, TWO, FOUR, EIGHT
}
