/*
 * Read-only description of a font: its name, style, size, metrics and the width of a string.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.FontStyle;

public interface Font {

    public String getName();

    public FontStyle getStyle();

    public float getSize();

    public FontMetrics getMetrics();

    public float measureText(String text, boolean antialiased);
}
