/*
 * Builds PlayN-backed fonts, single text lines and wrapped layouts; the text manager is fetched
 * from PlayN when the provider is constructed, so PlayN graphics must be available by then.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.FontStyle;
import com.bralevo.ngm.uicore.resources.TextFormat;

import playn.core.PlayN;
import playn.core.TextManager;

public class SystemFontProvider implements FontProvider {

    private TextManager mgr = PlayN.graphics().getTextManager();

    @Override
    public Font getFont(String family, FontStyle style, float size) {
        // A new SystemFont is created on every call; nothing is cached here.
        return new SystemFont(mgr.createFont(family, style.toPlayN(), size));
    }

    @Override
    public TextLine createTextLine(TextFormat format, String text) {
        return new SystemTextLine(mgr.layoutText(text, SystemTextLayout.playnFormat(format)), format);
    }

    @Override
    public TextLayout createLayout(TextFormat format, String text, float wrapWidth) {
        return new SystemTextLayout(format, text, wrapWidth);
    }
}
