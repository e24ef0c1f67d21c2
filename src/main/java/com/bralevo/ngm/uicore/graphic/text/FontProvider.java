/*
 * Source of fonts by family, style and size, and of single text lines or wrapped layouts for a
 * TextFormat.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.FontStyle;
import com.bralevo.ngm.uicore.resources.TextFormat;

public interface FontProvider {

    public Font getFont(String family, FontStyle style, float size);

    public TextLine createTextLine(TextFormat format, String text);

    public TextLayout createLayout(TextFormat format, String text, float wrapWidth);
}
