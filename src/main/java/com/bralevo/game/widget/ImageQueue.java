/*
 * Records draw requests for a slice of a fixed size and replays them when a slice is asked for.
 * Every draw method checks its arguments, throws IllegalArgumentException on bad input, appends
 * one DrawAction and returns itself so calls can be chained. createSlice paints all recorded
 * actions, in the order they were added, onto a new canvas image of the slice size, then wraps a
 * snapshot of it in a Slice of the same size.
 */
package com.bralevo.game.widget;

import com.bralevo.game.canvas.util.ImageCreator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.LinkedList;
import java.util.List;

import playn.core.CanvasImage;
import playn.core.PlayN;

class ImageQueue implements ImageCreator {

	private static final Log log = Logger.getLogger(ImageQueue.class);
	
	/**
	 * Never cleared, so each createSlice call repaints every action recorded so far.
	 */
	private final List<DrawAction> queue = new LinkedList<DrawAction>();
	private final float sliceWidth;
	private final float sliceHeight;
		
	ImageQueue(final float width, final float height) {
		this.sliceWidth = width;
		this.sliceHeight = height;
	}
		
	@Override
	public ImageCreator drawText(Text text) {
		if(text == null) {
			log.error("You tried paint empty object of text into canvas!");
			throw new IllegalArgumentException("You tried paint empty object of text into canvas!");
		} else {
			// Text without a size fills the whole slice area from the origin.
			queue.add(new DrawAction((float)0, (float)0, sliceWidth, sliceHeight, text));
			return this;
		}
	}
	
	@Override 
	public ImageCreator drawText(Text text, final float width, final float height) { 
		if(text == null) {
			log.error("You tried paint empty object of text into canvas!");
			throw new IllegalArgumentException("You tried paint empty object of text into canvas!");
		} else if(sliceWidth < width || sliceHeight < height) {	
			log.warn("Input arguments of width or height(possible both), greater than width or height of craeting image!"
							+ "\nWill use width and height of image...");
			queue.add(new DrawAction((float)0, (float)0, sliceWidth, sliceHeight, text));
		} else {
			queue.add(new DrawAction((float)0, (float)0, width, height, text));
		}
			
		return this;
	}
	
	@Override 
	public ImageCreator drawSlice(Slice image) { 
		if(image == null) {
			log.error("You tried paint empty object of slice into canvas!");
			throw new IllegalArgumentException("You tried paint empty object of slice into canvas!");
		} else {
			queue.add(new DrawAction((float)0, (float)0, sliceWidth, sliceHeight, image));
		}
			
		return this;
	}
	
	@Override
	public ImageCreator drawSlice(Slice image, final float x, final float y) {
		if(image == null) {
			log.error("You tried paint empty object of slice into canvas!");
			throw new IllegalArgumentException("You tried paint empty object of slice into canvas!");
		} else if(x < 0 || y < 0) {
			log.error("You have specified negative position for drawing!");
			throw new IllegalArgumentException("You have specified negative position for drawing!");
		} else if(x > sliceWidth || y > sliceHeight) {
			log.error("You have specified position for drawing greater than creating image size!");
			throw new IllegalArgumentException("You have specified position for drawing greater than creating image size!");
		} else if(((image.width() + x) > sliceWidth) || ((image.height() + y) > sliceHeight)) {
			log.error("You have specified value of drawing size greater than creating image size!");
			throw new IllegalArgumentException("You have specified value of drawing size greater than creating image size!");
		} else {
			queue.add(new DrawAction(x, y, image.width(), image.height(), image));
		}
		
		return this;
	}

	@Override 
	public ImageCreator drawSlice(Slice image, final float x, final float y, final float width, final float height) { 
		if(image == null) {
			log.error("You tried paint empty object of slice into canvas!");
			throw new IllegalArgumentException("You tried paint empty object of slice into canvas!");
		} else if(x < 0 || y < 0) {
			log.error("You have specified negative position for drawing!");
			throw new IllegalArgumentException("You have specified negative position for drawing!");
		} else if(width <= 0 || height <= 0) {
			log.error("You have specified negative size for drawing!");
			throw new IllegalArgumentException("You have specified negative size for drawing!\n" +
												"size : [" + width + ":" + height +"].");
		} else if(x > sliceWidth || y > sliceHeight) {
			log.error("You have specified position for drawing greater than creating image size!");
			throw new IllegalArgumentException("You have specified position for drawing greater than creating image size!");
		} else if(((x + width) > sliceWidth) || ((y + height) > sliceHeight)) {
			log.error("You have specified value of drawing size greater than creating image size!");
			throw new IllegalArgumentException("You have specified value of drawing size greater than creating image size!");
		} else {
			queue.add(new DrawAction(x, y, width, height, image));
		}
			
		return this;
	}
	
	@Override 
	public ImageCreator drawColor(int color) { 
		// 0 is refused because DrawAction treats a 0 color as nothing to draw.
		if(color == 0) {
			log.error("You tried paint undefine color into canvas!");
			throw new IllegalArgumentException("You tried paint undefine color into canvas!");
		} else {
			queue.add(new DrawAction((float)0, (float)0, sliceWidth, sliceHeight, color));
		}
			
		return this;
	}
	
	@Override 
	public ImageCreator drawColor(int color, final float x, final float y) {
		if(color == 0) {
			log.error("You tried paint undefine color into canvas!");
			throw new IllegalArgumentException("You tried paint undefine color into canvas!");
		} else if(x < 0 || y < 0) {
			log.error("You have specified negative position for drawing!");
			throw new IllegalArgumentException("You have specified negative position for drawing!");
		} else if(x > sliceWidth || y > sliceHeight) {
			log.error("You have specified position for drawing greater than creating image size!");
			throw new IllegalArgumentException("You have specified position for drawing greater than creating image size!");
		} else {
			// Only the position is checked here; the fill uses the whole slice width and height
			// starting at (x, y), not the area that remains.
			queue.add(new DrawAction(x, y, sliceWidth, sliceHeight, color));
		}
		
		return this;
	}

	@Override 
	public ImageCreator drawColor(int color, final float x, final float y, final float width, final float height) { 
		if(color == 0) {
			log.error("You tried paint undefine color into canvas!");
			throw new IllegalArgumentException("You tried paint undefine color into canvas!");
		} else if(x < 0 || y < 0) {
			log.error("You have specified negative position for drawing!");
			throw new IllegalArgumentException("You have specified negative position for drawing!");
		} else if(width <= 0 || height <= 0) {
			log.error("You have specified negative size for drawing!");
			throw new IllegalArgumentException("You have specified negative size for drawing!");
		} else if(x > sliceWidth || y > sliceHeight) {
			log.error("You have specified position for drawing greater than creating image size!");
			throw new IllegalArgumentException("You have specified position for drawing greater than creating image size!");
		} else if(((x + width) > sliceWidth) || ((y + height) > sliceHeight)) {
			log.error("You have specified value of drawing size greater than creating image size!");
			throw new IllegalArgumentException("You have specified value of drawing size greater than creating image size!");
		} else {
			queue.add(new DrawAction(x, y, width, height, color));
		}
		
		return this;
	}
	
	@Override
	public Slice createSlice() {
		// The canvas is created only now, so the draw methods never touch PlayN graphics and only
		// createSlice does.
		final CanvasImage canvasIm = PlayN.graphics().createImage(sliceWidth, sliceHeight);
		for(DrawAction action : queue) {
			action.drawOnCanvas(canvasIm.canvas());
		}
		
		final Slice.Builder builder = new Slice.Builder(canvasIm.snapshot());
		builder.size(sliceWidth, sliceHeight);
		return builder.build();
	}
}
