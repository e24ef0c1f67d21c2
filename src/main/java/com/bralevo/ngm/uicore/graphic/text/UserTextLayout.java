/*
 * Lays out a UserFont as a single line that always reports one line. Its width comes from
 * measureTextWidth and its height from the font size, both times scl, which stays 1 here. drawText
 * hands the text to renderLine with the scale multiplied by scl.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.resources.TextFormat;

public class UserTextLayout implements TextLayout {
	
	private float scl = 1;
	private UserFont font;
	private String text; 
	private TextFormat format;
	
	public UserTextLayout(UserFont f, TextFormat format, String text, float wrapWidth) {
		this.font = f;
		this.text = text;
		this.format = format;
		scl = 1;
	}

	@Override
	public int linesCount() {
		return 1;
	}

	@Override
	public float lineHeight() {
		return font.getLineHeight();
	}

	@Override
	public IPoint2D getBounds(IPoint2D target) {
		IPoint2D d = target == null ? new Point2D() : target;
		// Height uses the font size, not its line height.
		d.set(font.measureTextWidth(text) * scl, font.getSize() * scl);
		return d;
	}

	@Override
	public TextLine[] getLines() {
		// Each call returns a new array holding a new line.
		return new TextLine[] { new UserTextLine(text, format) };
	}

	@Override
	public void drawText(G2D ctx, float ox, float oy, HPos align, float sx, float sy) {
		font.renderLine(ctx, text, ox, oy, sx*scl, sy*scl);
	}
	
}
