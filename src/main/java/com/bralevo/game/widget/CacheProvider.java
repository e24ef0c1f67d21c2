package com.bralevo.game.widget;

import com.bralevo.game.canvas.G2DCanvas;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.transforms.ElementState;
import com.bralevo.ui.Orientable;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.PlayN;

import pythagoras.f.AffineTransform;
import pythagoras.f.IRectangle;
import pythagoras.f.Transforms;

/**
 * <font size='6' color='red'><b> For internal usage only </b></font>
 * Wrapper of PlayN's canvas object for cache requests. It is internal object used by framework 
 * and SHOULD NOT used in application code.
 * 
 **/
public class CacheProvider extends G2DCanvas {
	
	private static final Log log = Logger.getLogger(CacheProvider.class);
	
	/**
	 * One canvas image per orientation; only the entry for the current orientation is ever created
	 * or read here.
	 */
	private final Orientable<CanvasImage> canvasImages = new Orientable<CanvasImage>();
	private Widget element;
	private AffineTransform affine;
	
	/**
	 * For internal usage of framework.
	 * @param root - element the cache is created for.
	 **/
	public CacheProvider(Widget root) {
		this.element = root;
		// The inverse is taken once, at construction, so later changes to the root's transform are
		// not reflected in it.
		this.affine = (AffineTransform) this.element.state().topTransform().invert();
	}	
 
	@Override
	public Canvas canvas() {
		// Created on first use for the current orientation, sized to the root's content rect and
		// translated by its x and y.
		if(canvasImages.get() == null) {
			IRectangle content = element.state().contentRect();
			canvasImages.set(GameContext.orientation(), PlayN.graphics().createImage(content.width(), content.height()));
			canvasImages.get().canvas().translate(content.x(), content.y());
			canvasImages.get().canvas().setAlpha(1);
			log.debug("Create SnapshotCreator object.");
		}
		return canvasImages.get().canvas();
	}
	
	@Override
	public void setTransform(ElementState state) {
		AffineTransform transform = new AffineTransform();
		// Multiplies the stored inverse by the drawn element's transform, so content is placed
		// relative to the root rather than the screen.
		Transforms.multiply(affine, (AffineTransform)state.topTransform(), transform);
		this.state.setTransform(transform);
	}
	
	/**
	 * For internal usage
	 * @return {@link Image} of drawn content on this canvas surface or {@code null} if canvas is empty
	 **/
	public Image snapshot() {
		Image image;
		// Null until canvas() has been called for the current orientation.
		if (canvasImages.get() != null) {
			image = canvasImages.get().snapshot();
		} else {
			log.debug("Can't create snapshot of empty canvas!");
			image = null;
		}
		return image;
	}
	
	/**
	 * Return raw object of {@code Image} by platform
	 */
	public Image image() {
		return canvasImages.get();
	}
	
	/**
	 * This method should be called explicitly after your application no need in instance of this canvas.
	 **/
	public void release() {
		AppKeysHolder.discardContext();
		// The context is discarded on every call; images and the element are cleared only when an
		// image exists for the current orientation.
		if(canvasImages.get() != null) {
			log.debug("release canvas reference!");
			canvasImages.set(Orientation.LANDSCAPE, null);
			canvasImages.set(Orientation.PORTRAIT, null);
			element = null;
		}
	}

	/**
	 * Gets <code>AffinTransform</code> instance reverse to specified bind element transformation.
	 * @return {@link AffineTransform}
	 **/
	public AffineTransform invertTransform() {
		return affine;
	}
	
	public ElementState state() {
		ElementState state = null;
		// After release the element is null, so this returns null.
		if(element != null) {
			state = element.state();
		} else {
			log.warn("State of cache is NULL cause bind element is NULL!");
		}
		return state;
	}

	@Override
	public String toString() {
		return "SnapshotCreator [canvasImage=" + canvasImages + ", element=" + element + "]";
	}
}
