/*
 * Draws a rounded-rectangle border around an interactive widget. setShape, setLineWidth, setColor
 * and setSize rebuild the border through createLineImage, which strokes it onto a new canvas,
 * stores it in borderLine and requests a snapshot. The snapshot's callback later replaces
 * borderLine, and any older pending callback is cancelled first. paint hands the drawing to
 * BoundaryImpl, which also holds the animation flag.
 */
package com.bralevo.game.widget.custom;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;

import pythagoras.i.IPoint;

/**
 * class for creating crudely rectangular shape. This class has an ability for drawing the bordered line
 * with rounded corners around the widget.
 * */

final class RadialProgressImpl extends InteractiveWidget implements IRadialProgress{

	protected final static Log logger = Logger.getLogger("IRadialProgress");
	/** link to the rectangular line-image , with the rounded corner. */
	protected Image borderLine;
	/** line width*/
	private int lineWidth = 3;
	private int lineColor = 0xFF00FF00;
	/** radius of the turns. */
	private float rectRadius;
	/** draws the border and holds its animation state. */
	private final BoundaryImpl boundary = new BoundaryImpl(this);
	/** callback receiving the snapshot of the latest border-line image.*/
	private SnapshotCallback callback;

	@Override
	public void setShape(IPoint size, float radius) {
			  if(size == null || radius < 0) throw new IllegalArgumentException("Input arguments has been set to illegal values." +
			  		"\nThe 'start' and 'end' point values, shouldn't be null and 'radius' input argument should be greater then zero. ");
			  if(size.x() <= 0 || size.y() <= 0) throw new IllegalArgumentException("Size of element : "+toString()+"can't has negative size.");
			  // A radius too large for the box is clamped against the smaller side. For example,
			  // size 100x60 with lineWidth 3 and radius 40 gives 43 > 30, so the radius becomes
			  // 60/2 - 3 = 27; a result below 1 is raised to 1.
			  if(lineWidth + radius > size.x()/2.0F || lineWidth + radius > size.y()/2.0F){
				  logger.error("Radius of rounded corner shouldn't be greater than, width or height devided by two.");
				  radius = size.x() < size.y()? size.x()/2.0F-lineWidth : size.y()/2.0F-lineWidth;
				  if(radius <1) radius = 1;
				  logger.error("Radius will be :"+radius);
			  }
			  // A zero radius gets here only when it is passed in directly, because the clamp
			  // above never yields less than 1.
			  if(radius == 0){
				  logger.error("Radius of rounded coreners is zero! It will depicted as square!");
				  if(AppKeysHolder.isDevMode()) GameContext.device().alert("Radius of rounded coreners is zero! It will depicted as square!");
			  }
			  rectRadius = radius ;
			  // Calls super.setSize so the override below does not rebuild the image;
			  // createLineImage then runs once for the new shape.
			  super.setSize(size.x(), size.y());
			  createLineImage();
	}

	@Override
	public IBoundary getBoundary() { return this.boundary ; }

	@Override
	public void setLineWidth(int width) {
		if(width <= 0)  throw new IllegalArgumentException("You have tried set the width of bordered line zero or less : "+width);
		if(this.lineWidth != width) { 
              this.lineWidth = width;
              this.createLineImage();
		}
	}

	@Override
	public int getLineWidth() { 
		return lineWidth; 
	}

	@Override
	public void setColor(int col) { 
		if(lineColor != col) { 
			lineColor  = col;
			createLineImage();
		}
	}

	@Override
	public int getColor() { 
		return lineColor;
	}

	@Override
	public boolean isAnimated() { return boundary.animating; }

	@Override
	public void setSize(int width, int height) {
		// Rebuilds only when a dimension actually changes, so repeated layout with the same size
		// creates no new canvas or snapshot.
		if(width != width() || height() != height){
		  super.setSize(width, height);
		  createLineImage();
	    } 
	}
	
	void forceRepaint (){ requestRepaint( true ); }

	@Override
	protected void paint(G2D g) {
		super.paint(g);
		if(borderLine!=null) boundary.drawBorder(g);
	}

	/** creates the border-line image*/
	private void createLineImage(){
		final CanvasImage canvasImage = PlayN.graphics().createImage(width(), height());
		canvasImage.canvas().setStrokeColor(lineColor);
		canvasImage.canvas().setStrokeWidth(lineWidth);
		// The stroke is centred on its path, so insetting by half the line width keeps it inside
		// the image. For width 3 the inset is 1 (integer division) and the rectangle is 3 pixels
		// smaller.
		canvasImage.canvas().strokeRoundRect(lineWidth/2, lineWidth/2, width()-lineWidth,height()-lineWidth, rectRadius);
		borderLine = canvasImage;
		// Cancelling stops an older snapshot that finishes later from overwriting the newer
		// borderLine.
		if(this.callback!=null) callback.cancel();
		this.callback = new SnapshotCallback(this);
		canvasImage.snapshot().addCallback(callback);
		requestRepaint();
	}

	/**
	 * getter for the border-line image.
	 * */
	Image getBorderImage() {
		return this.borderLine;
	}

}
