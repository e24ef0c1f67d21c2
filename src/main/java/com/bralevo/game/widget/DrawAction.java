/*
 * Single recorded draw operation for a canvas, holding a rectangle and exactly one kind of
 * content: text, a slice, or a fill color. Each constructor sets one content field and leaves the
 * others at their null or zero defaults, and drawOnCanvas picks what to paint from which one is
 * set.
 */
package com.bralevo.game.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Canvas;

class DrawAction {
	
	private static final Log log = Logger.getLogger(DrawAction.class);
	
	private float x = 0;
	private float y = 0;
	private float width = 0;
	private float height = 0;
	private Text text = null;
	private Slice image = null;
	private int color = 0;
	
	DrawAction(final float x, final float y, final float width, final float height, int value) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.color = value;
	}
	
	DrawAction(final float x, final float y, final float width, final float height, Slice value) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.image = value;
	}
	
	DrawAction(final float x, final float y, final float width, final float height, Text value) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = value;
	}
		
	void drawOnCanvas(Canvas canvas) {
		// A color of 0 counts as no content, so a 0 color can never be filled. Text is checked
		// first, then color, then image; only the text branch uses G2D, and it receives just width
		// and height.
		if(text == null && image == null && color == 0) {
			log.error("Nothing to draw on canvas object!");
		} else if(text != null) {
			G2D.instance().drawText(canvas, text, width, height);
		} else if(color != 0) {
			canvas.setFillColor(color);
			canvas.fillRect(x, y, width, height);
		} else if(image != null) {
			canvas.drawImage(image.getImage(), x, y, width, height);
		} else {
			log.error("Something gone wrong! You shouldn't see this message!");
		}
	}
}
