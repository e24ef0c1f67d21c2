/*
 * Draws text through a UserFont as a single line, with no wrapping. The scl factor scales both the
 * measured bounds and the scale passed to renderLine; in this code it stays 1.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.resources.TextFormat;

public class UserTextRenderer extends TextRenderer {

    private UserFont font;
    private String text;
    private TextFormat format;

    private float scl = 1;

    public UserTextRenderer(UserFont font, TextFormat format, String text, float wrapWidth) {
        this.font = font;
        this.text = text;
        this.format = format;
        scl = 1;
    }

    public int linesCount() {
        return 1;
    }

    public float lineHeight() {
        return font.getLineHeight();
    }

    /**
     * Width comes from measuring the text, but height uses the font size rather than lineHeight.
     */
    public IPoint2D getBounds(IPoint2D proto) {
        IPoint2D d = proto == null ? new Point2D() : proto;
        d.set(font.measureTextWidth(text) * scl, font.getSize() * scl);
        return d;
    }

    public void drawText(G2D ctx, float ox, float oy, HPos align, float sx, float sy) {
        font.renderLine(ctx, text, ox, oy, sx * scl, sy * scl);
    }

}
