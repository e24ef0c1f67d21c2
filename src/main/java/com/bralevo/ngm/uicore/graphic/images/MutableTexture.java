/*
 * Read-only view of a GL texture: its pixel size, GL id and version number.
 */
package com.bralevo.ngm.uicore.graphic.images;

public interface MutableTexture {

    int getWidth();
    int getHeight();
    int getGlTexture();
    int getVersion();

}
