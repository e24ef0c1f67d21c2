/*
 * Declares a fluent image builder: text, solid colors and slices are drawn at an optional position
 * and size, each call returns the builder, and createSlice returns a Slice.
 */
package com.bralevo.game.canvas.util;

import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.Text;

public interface ImageCreator 
{
	ImageCreator drawText(Text text, float x, float y);
	ImageCreator drawText(Text text);
	ImageCreator drawColor(int color);
	ImageCreator drawColor(int color, float x, float y, float width, float height);
	ImageCreator drawColor(int color, float x, float y);
	ImageCreator drawSlice(Slice slice, float x, float y, float width, float height);
	ImageCreator drawSlice(Slice slice, float x, float y);
	ImageCreator drawSlice(Slice slice);
	Slice createSlice();

}
