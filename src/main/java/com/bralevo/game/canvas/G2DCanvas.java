/*
 * Draws onto a PlayN Canvas that a subclass supplies through canvas(). Each draw call first asks
 * needPaint (or needPaintLine) whether the area is worth painting. It then brackets the work with
 * prepare() and flush(). prepare() saves the canvas and applies the current clip, affine transform
 * and alpha. flush() bumps the AppKeysHolder counter and restores the canvas, so state never leaks
 * from one draw call to the next. onStart() either wipes the whole canvas or records the partial
 * repaint area before drawing begins.
 */
package com.bralevo.game.canvas;

import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.ui.Color;

import playn.core.Canvas;
import playn.core.Image;
import playn.core.Path;

import pythagoras.f.IRectangle;

/**
 * {@link G2D} implementation for {@link Canvas} graphics context.
 *
 */
public abstract class G2DCanvas extends G2D {

	@Override
	protected void onStart() {
		super.onStart();
		// Because && binds tighter than ||, this clears when repaintAll is set, or when the frame
		// is neither partial nor marked by G2D.DIRTY_FRAME.
		if (repaintAll || ! isPartial() && !G2D.DIRTY_FRAME) {
			// full repaint - clear everything
			canvas().clear();
		} else if (isPartial()) {
			// For a partial repaint with no collected bounds, partialRectangle keeps its previous
			// value.
			if (repaintRect.haveBounds()) {
				partialRectangle.setBounds(repaintRect.bounds());
			}
		}
	}
	
	@Override
	public void drawRect(float x, float y, float w, float h, int color) {
		if (!needPaint(x, y, w, h)) return;
		prepare();
		canvas().setFillColor(color);
		canvas().fillRect(x, y, w, h);
		flush();
	}
	
	private void startClip(Canvas cvs) {
		// An empty clip rectangle means no clipRect call, so drawing is limited only by whatever
		// clip the canvas already has.
		IRectangle clp = prepareClippedRect();
		if (!clp.isEmpty()) {
			cvs.clipRect(clp.x(), clp.y(), clp.width(), clp.height());
		}
	}
	
	protected void applyState(Canvas cvs) {
		startClip(cvs);
		// After state.xm has been given AFFINE_MATRIX, its six entries are passed in order as the
		// coefficients of Canvas.transform.
		state.xm(AFFINE_MATRIX);
		cvs.transform(AFFINE_MATRIX[0], AFFINE_MATRIX[1], AFFINE_MATRIX[2],
				AFFINE_MATRIX[3], AFFINE_MATRIX[4], AFFINE_MATRIX[5]);
		cvs.setAlpha(state.alpha());
	}
	
	@Override
	protected void prepare() {
		// The save here must pair with the restore in flush(). Without it, clips would intersect
		// and transforms would compound across successive draw calls.
		canvas().save();
		applyState(canvas());
	}

	@Override
	protected void flush() {
		// The counter goes up once per draw call that actually reaches the canvas; calls skipped
		// by the early returns do not count.
		AppKeysHolder.increaseCounter();
		canvas().restore();
	}
	
	@Override
	public void drawImage(Image image, float x, float y, float w, float h) {
		if (image == null || !image.isReady() || !needPaint(x, y, w, h)) { 
			return;
		}
		prepare();
		canvas().drawImage(image, x, y, w, h);
		flush();
	}
	
	private boolean verifyDestination (float x, float y, float w, float h) {
		if (x + w > canvas().width() || y + h > canvas().height()) {
			G2D.logger.warn("You have drawing image into improper area of canvas! x=" + x + ", y=" + y + 
				", width=" + w + ", height=" + h);
		} 
		return true;
	}
	
	@Override
	public void drawImage(Image image, float x, float y, float w, float h,
			float sx, float sy, float sw, float sh) {
		if (image == null || !image.isReady() || !needPaint(x, y, w, h)) { 
			return;
		}
		// A zero or negative size anywhere skips the draw: the image's own size, the destination
		// w/h, or the source sw/sh. For example, sw = 0 returns false.
		if (!validateDimensions(image, w, h, sw, sh)) return;
		prepare();
		canvas().drawImage(image, x, y, w, h, sx,
				sy, sw, sh);
		flush();
	}
	
	private static boolean validateDimensions(Image image, float w, float h, float sw, float sh) {
		return image.height() > 0 && image.width() > 0 && w > 0 && h > 0 && sw > 0 && sh > 0;
	}

	@Override
	public void drawSmoothLine(float x0, float y0, float x1, float y1, int color, float w,
			boolean gradient) {
		if (!needPaintLine(x0, y0, x1, y1, w)) return;
		prepare();
		canvas().setLineCap(Canvas.LineCap.ROUND);
		canvas().setLineJoin(Canvas.LineJoin.ROUND);
		canvas().setStrokeWidth(w);
		// The gradient is three strokes laid over each other, each narrower and lighter. With w =
		// 10 the widths are 10, 7 and 4: darker(color, 40), then darker(color, 20), then the plain
		// color.
		if(gradient){
			canvas().setStrokeColor(Color.darker(color, 40));
			canvas().drawLine(x0, y0, x1, y1);
			canvas().setStrokeColor(Color.darker(color, 20));
			canvas().setStrokeWidth(w*0.7f);
			canvas().drawLine(x0, y0, x1, y1);	
			canvas().setStrokeColor(color);
			canvas().setStrokeWidth(w*0.4f);
			canvas().drawLine(x0, y0, x1, y1);
		}else{
			canvas().setStrokeColor(color);
			canvas().drawLine(x0, y0, x1, y1);
		}
		flush();
	}
	
	@Override
	public Path createPath() {
		return canvas().createPath();
	}
	
	@Override
	public void strokePath(Path path, int color, float w) {
		prepare();
		canvas().setStrokeColor(color);
		canvas().setStrokeWidth(w);
		canvas().setLineCap(Canvas.LineCap.ROUND);
		canvas().setLineJoin(Canvas.LineJoin.ROUND);
		canvas().strokePath(path);
		flush();
	}

	@Override
	public void drawLine(float x0, float y0, float x1, float y1, int color, float w) {
		if (!needPaintLine(x0, y0, x1, y1, w)) return;
		prepare();
		canvas().setStrokeColor(color);
		canvas().setStrokeWidth(w);
		canvas().setLineCap(Canvas.LineCap.ROUND);
		canvas().setLineJoin(Canvas.LineJoin.ROUND);
		canvas().drawLine(x0, y0, x1, y1);
		flush();
	}

	public abstract Canvas canvas();

}
