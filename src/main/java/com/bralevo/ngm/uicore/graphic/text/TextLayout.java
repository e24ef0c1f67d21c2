/*
 * Describes a block of text that reports its line count, line height, size and lines, and draws
 * itself at an origin with alignment and scale.
 */
package com.bralevo.ngm.uicore.graphic.text;

import com.bralevo.ngm.uicore.common.HPos;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.graphic.G2D;

public interface TextLayout {
	
	int linesCount();
	
	float lineHeight();
	
	IPoint2D getBounds(IPoint2D proto);
	
	TextLine[] getLines();

	void drawText(G2D ctx, float ox, float oy, HPos align, float sx, float sy);
}
