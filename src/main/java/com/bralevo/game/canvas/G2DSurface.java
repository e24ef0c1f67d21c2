/*
 * Draws onto a PlayN Surface backed by a SurfaceImage, whose image layer is added to the root
 * layer. Paths are stroked on a separate offscreen CanvasImage, which is then copied onto the
 * surface. canvasDirty remembers that so onFinish() can clear the canvas. prepare() saves both the
 * canvas and the surface and applies the transform and alpha to the surface, clipping the canvas
 * through applyState. It also opens a scissor clip on the graphics context in device pixels.
 * flush() undoes these steps in reverse order. onFinish() cleans up TextCache and flushes the
 * graphics context.
 */
package com.bralevo.game.canvas;

import com.bralevo.game.canvas.util.TextCache;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.Path;
import playn.core.PlayN;
import playn.core.Surface;
import playn.core.SurfaceImage;

import pythagoras.f.IRectangle;
import pythagoras.f.Vector;

/**
 * {@link G2D} implementation for {@link Surface} graphics context.
 * 
 * 
 */
public class G2DSurface extends G2D {
	
	private CanvasImage imageCanvas;
	
	private SurfaceImage img; 
	private Surface surface;
	
	boolean canvasDirty = false;
	
	protected final Canvas canvas() {
		// Created once, on first use. Later calls to setSize do not resize this canvas image.
		if (imageCanvas == null) {
			// scale original size as we already apply scale transformation
			Vector scale = G2D.globalTransform().scale();
			imageCanvas = PlayN.graphics().createImage(width() / scale.x(), height() / scale.y());
		}
		return imageCanvas.canvas();
	}
	
	public Surface surface() {
		// Lazily creates a surface of the context's size and shows it by adding an image layer to
		// the root layer.
		if (surface == null) {
			img = PlayN.graphics().createSurface(width(), height());
			PlayN.graphics().rootLayer().add(PlayN.graphics().createImageLayer(img));
			surface = img.surface();
		}
		return surface;
	}

	public void setSize(float width, float height){
		// Same size means nothing changes. Any other size removes every layer of the root layer,
		// not just this one, destroys the old image and builds a new surface and layer.
		if(img != null && img.width() == width && img.height() == height){
			logger.debug("Underlying context has same size as was supplied!");
		} else {
			PlayN.graphics().rootLayer().removeAll();
			if(img != null){
				img.destroy();
			}
			img = PlayN.graphics().createSurface(width, height);
			PlayN.graphics().rootLayer().add(PlayN.graphics().createImageLayer(img));
			surface = img.surface();
		}
	}
	
	protected void startClip(IRectangle clp) {
		if (!clp.isEmpty()) {
			// The clip is set in device pixels, so logical coordinates are multiplied by the scale
			// factor and passed through rnd before reaching startClipped.
			float s = PlayN.graphics().scaleFactor();
			PlayN.graphics().ctx().startClipped(rnd(clp.x() * s), rnd(clp.y() * s), rnd(clp.width() * s), rnd(clp.height() * s));
		}
	}
	
	
	protected final void startClip() {
		startClip(prepareClippedRect());
	}
	
	protected final void endClip() {
		// This recomputes the same rectangle as startClip, so ending matches starting only if the
		// clip rectangle has not changed between the two calls.
		if (!prepareClippedRect().isEmpty()) {
			PlayN.graphics().ctx().endClipped();
		}
	}
	
	
	@Override
	public void drawRect(float x, float y, float w, float h, int color) {
		if (!needPaint(x, y, w, h)) return;
		prepare();
		surface().setFillColor(color);
		surface().fillRect(x, y, w, h);
		flush();
	}
	
	@Override
	public void drawImage(Image image, float x, float y, float w, float h) {
		if (image == null || !image.isReady() || !needPaint(x, y, w, h)) { 
			return;
		}
		prepare();
		surface().drawImage(image, x, y, w, h);
		flush();
	}
	
	@Override
	public void drawImage(Image image, float x, float y, float w, float h,
			float sx, float sy, float sw, float sh) {
		if (image == null || !image.isReady() || !needPaint(x, y, w, h)) { 
			return;
		}
		prepare();
		surface().drawImage(image, x, y, w, h, sx, sy, sw, sh);
		flush();
	}

	
	@Override
	public void drawLine(float x0, float y0, float x1, float y1, int color, float w) {
		if (!needPaintLine(x0, y0, x1, y1, w)) return;
		
		Surface c = surface();
		// Saves the surface and the canvas, then clips the surface directly.
		c.save();
		canvas().save();
		// This does not go through prepare()/flush(), so it saves and restores both the surface
		// and the canvas itself. applyState also clips the canvas.
		applyState(c);
		startClip();
		c.setFillColor(color);
		c.drawLine(x0, y0, x1, y1, w);
		endClip();
		c.restore();
		canvas().restore();
	}

	@Override
	public void drawSmoothLine(float x1, float y1, float x2, float y2, int color, float lineThickness,
			boolean gradient) {
		// smooth lines are not drawn on a surface
	}
	
	
	@Override
	public Path createPath() {
		return canvas().createPath();
	}
	
	
	@Override
	public void strokePath(Path path, int color, float w) {
		// Marks the offscreen canvas as used in this frame, so onFinish() clears it.
		canvasDirty = true;
		prepare();
		canvas().setStrokeColor(color);
		canvas().setStrokeWidth(w);
		canvas().setLineCap(Canvas.LineCap.ROUND);
		canvas().setLineJoin(Canvas.LineJoin.ROUND);
		canvas().strokePath(path);
		// The canvas itself gets no transform, so the path is stroked in untransformed
		// coordinates. Drawing the whole canvas image at (0,0) onto the transformed surface
		// applies the transform. Earlier strokes from the same frame stay on the canvas and are
		// copied again.
		surface().drawImage(imageCanvas, 0f, 0f);
		flush();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Only a full repaint clears the surface. A partial repaint keeps earlier pixels and
		// records the repaint bounds as the partial area.
		if (repaintAll) {
			surface().clear();
		} else if (isPartial() && repaintRect.haveBounds()) {
			partialRectangle.setBounds(repaintRect.bounds());
		}
	}
	
	
	@Override
	protected void onFinish() {
		TextCache.cleanup();
		if(canvasDirty){
			canvas().clear();
			canvasDirty = false;
		}
		PlayN.graphics().ctx().flush();
	}
	
	@Override
	protected void prepare() {
		canvas().save();
		surface.save();
		applyState(surface());
		startClip();
	}
	
	@Override
	protected void flush() {
		// Reverse order of prepare(): the scissor clip ends first, then the surface and canvas are
		// restored.
		endClip();
		surface.restore();
		canvas().restore();
	}
	
	
	protected void applyState(Surface cvs) {
		startClipCanvas(canvas());
		state.xm(AFFINE_MATRIX);
		cvs.transform(AFFINE_MATRIX[0], AFFINE_MATRIX[1], AFFINE_MATRIX[2],
				AFFINE_MATRIX[3], AFFINE_MATRIX[4], AFFINE_MATRIX[5]);
		cvs.setAlpha(state.alpha());
		
		canvas().setAlpha(state.alpha());
	}
	
	
	private void startClipCanvas(Canvas cvs) {
		IRectangle clp = prepareClippedRect();
		if (!clp.isEmpty()) {
			cvs.clipRect(clp.x(), clp.y(), clp.width(), clp.height());
		}
	}
}
