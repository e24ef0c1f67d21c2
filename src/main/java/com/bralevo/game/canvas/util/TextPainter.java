/*
 * Renders a Text into a canvas image and caches the result until sizes, orientation or the wrap
 * mode change. render draws wrapped text into a box of width() by height() for the current
 * orientation, while renderNoWrap sizes the box to the text's multi-line layout. Each call picks
 * between a per-instance canvas and one static canvas shared by every painter. The shared canvas
 * is used only when disable_cache is false, partial mode is off and more than TIME_TO_CACHE has
 * passed since the last redraw. requestRender and the size setters mark the image stale, and
 * releaseResources drops it.
 */
package com.bralevo.game.canvas.util;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.widget.common.text.MultipleLinesLayout;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.ui.Orientable;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.Platform;
import playn.core.PlayN;

import pythagoras.d.MathUtil;
import pythagoras.i.IPoint;
import pythagoras.i.Point;

/**
 * 
 * @deprecated {@link TextPainter} -- DO NOT USE!
 */
@Deprecated
public class TextPainter {
	private static final Log logger = Logger.getLogger(TextPainter.class);
	/**
	 * Static, so one setDebug call affects every painter; it only gates the log line in
	 * releaseResources.
	 */
	private static boolean isDebug = false;
	// Значение true отключает использование общего кэшированного холста.
	@Deprecated
	public static boolean disable_cache = true;

	// Есть ли GL контекст.
	private static final boolean IS_GL = PlayN.graphics().ctx() != null;

	// Общий холст для CACHE отрисовки
	private static CanvasImage canvas;
	// Холст для обычной (не кэшированной) отрисовки
	private CanvasImage freaqCanvas;
	/**
	 * A shared 1x1 image returned for empty text by both render methods.
	 */
	private static final CanvasImage EMTY_CANVAS = PlayN.graphics().createImage(1, 1);
	/**
	 * The image handed back on a cache hit; it may be freaqCanvas itself or a snapshot of a
	 * canvas.
	 */
	private Image rendered;
	/**
	 * Starts true so the first render call always draws.
	 */
	private boolean needRender = true;

	/**
	 * Holds one size per orientation; width() and height() read the entry for the current
	 * orientation.
	 */
	private Orientable<IPoint> sizes = new Orientable<IPoint>(new Point(1, 1));
	// Время через которое следуют переключиться на CACHE отрисовку.
	private final int TIME_TO_CACHE = 15 * 1000;
	/**
	 * Time of the last redraw that updated rendered, compared against TIME_TO_CACHE when choosing
	 * a canvas.
	 */
	private double previousTime = 0;
	/**
	 * Mode of the last draw: render clears it and renderNoWrap sets it, and a cache hit requires
	 * the matching mode.
	 */
	private boolean noWrap = false;
	private Orientation currentOrientation = Orientation.LANDSCAPE;

	public TextPainter() {
	}

	public static void setDebug(boolean debug) {
		isDebug = debug;
	}

	/**
	 * Set size of text to be rendered.
	 * 
	 * @param size
	 *            landscape size
	 * @param psize
	 *            portrait size
	 */
	public void setSizes(Point size, Point psize) {
		if (size == null || psize == null) {
			logger.error("Size of text can't be NULL!");
			throw new IllegalArgumentException("Size of text can't be NULL!");
		}
		// Only an actual change replaces the sizes and invalidates, so repeating the same sizes
		// keeps the cached image.
		if (!sizes.get(Orientation.LANDSCAPE).equals(size) || !sizes.get(Orientation.PORTRAIT).equals(psize)) {
			sizes.set(Orientation.LANDSCAPE, size);
			sizes.set(Orientation.PORTRAIT, psize);

			requestRender();
		}
	}

	/**
	 * Sets size of text for the current orientation.
	 */
	@Deprecated
	public void setSize(int w, int h) {
		if (w <= 0 || h <= 0) {
			throw new IllegalArgumentException("Size of text can't be [" + w + " x " + h + " ].");
		}
		if (sizes.get().x() != w || sizes.get().y() != h) {
			// Only the entry for the current orientation is replaced; the other orientation keeps
			// its size.
			sizes.set(Orientable.bias(), new Point(w, h));
			requestRender();
		}
	}

	// Создает CacheCanvas для отрисовки
	private CanvasImage canvas(G2D g2d) {
		CanvasImage result;

		// Example with disable_cache false and previousTime 10000: at time 20000 the gap is 10000,
		// at most 15000, so the instance canvas is used; at 30000 the gap is 20000, so the shared
		// canvas is used.
		if (disable_cache || PlayN.currentTime() - previousTime <= TIME_TO_CACHE) {
			if (freaqCanvas == null) {
				freaqCanvas = PlayN.graphics().createImage(width(), height());
			} else if (IS_GL) {
				freaqCanvas.clearTexture();
			}
			freaqCanvas = g2d.resizeCanvas(freaqCanvas, width(), height());
			if (IS_GL) {
				freaqCanvas.ensureTexture();
			}
			result = freaqCanvas;
		} else {
			if (canvas == null) {
				canvas = PlayN.graphics().createImage(width(), height());
			}
			canvas = g2d.resizeCanvas(canvas, width(), height());
			// The instance canvas is dropped once the painter moves to the shared canvas.
			freaqCanvas = null;
			result = canvas;
		}

		return result;
	}

	/**
	 * Same choice as canvas(), but sized from the layout's float size, rounded up for the resize.
	 */
	private CanvasImage canvasNoWrap(G2D g2d, float w, float h) {
		CanvasImage result;

		if (disable_cache || PlayN.currentTime() - previousTime <= TIME_TO_CACHE) {
			if (freaqCanvas == null) {
				freaqCanvas = PlayN.graphics().createImage(w, h);
			} else if (IS_GL) {
				freaqCanvas.clearTexture();
			}
			freaqCanvas = g2d.resizeCanvas(freaqCanvas, MathUtil.iceil(w), MathUtil.iceil(h));
			if (IS_GL) {
				freaqCanvas.ensureTexture();
			}
			result = freaqCanvas;
		} else {
			if (canvas == null) {
				canvas = PlayN.graphics().createImage(w, h);
			}
			canvas = g2d.resizeCanvas(canvas, MathUtil.iceil(w), MathUtil.iceil(h));
			freaqCanvas = null;
			result = canvas;
		}

		return result;
	}

	/**
	 * Request to force render new canvas.
	 */
	public void requestRender() {
		needRender = true;
		if (freaqCanvas != null && IS_GL) {
			freaqCanvas.clearTexture();
		}
		if (rendered != null && IS_GL) {
			rendered.clearTexture();
		}
		// Off HTML the canvas and image are dropped so the next render builds new ones; on HTML
		// they are kept and only their GL textures are cleared.
		if (PlayN.platformType() != Platform.Type.HTML) {
			freaqCanvas = null;
			rendered = null;
		}
	}

	public void releaseResources() {
		if (freaqCanvas != null && IS_GL) {
			freaqCanvas.clearTexture();
		}

		if (rendered != null && IS_GL) {
			rendered.clearTexture();
		}
		// Unlike requestRender, the references are dropped on every platform.
		freaqCanvas = null;
		rendered = null;
		needRender = true;
		if (isDebug) {
			logger.debug("Released resources!");
		}
	}

	private boolean needRender() {
		// A change of orientation since the last redraw also counts as stale.
		return needRender || !currentOrientation.equals(Orientable.bias());
	}

	/**
	 * Render the text with graphics context and return result as CanvasImage.
	 * 
	 * @param g2d
	 *            gfx
	 * @param text
	 *            text to render
	 * @return rendered CanvasImage
	 */
	@SuppressWarnings("deprecation")
	public Image render(G2D g2d, Text text) {
		// A wrapped cache hit is served only if the previous call was also wrapped; a renderNoWrap
		// result is never returned here.
		if (!noWrap && rendered != null && !needRender() && rendered.isReady()) {
			freaqCanvas = null;
			return rendered;
		}

		// Empty text leaves needRender and the cache untouched.
		if (text.isEmpty()) {
			return EMTY_CANVAS;
		}

		CanvasImage freaqCanvas;

		Image result;
		// Partial mode always uses the instance canvas; off HTML a canvas that already has the
		// right size is only cleared.
		if (G2D.isPartial()) {
			if (this.freaqCanvas == null) {
				this.freaqCanvas = PlayN.graphics().createImage(width(), height());
			} else {
				if (IS_GL) {
					this.freaqCanvas.clearTexture();
				}
				if (PlayN.platformType() == Platform.Type.HTML) {
					this.freaqCanvas = g2d.resizeCanvas(this.freaqCanvas, width(), height());
				} else {
					if (this.freaqCanvas.width() == width() && this.freaqCanvas.height() == height()) {
						this.freaqCanvas.canvas().clear();
					} else {
						this.freaqCanvas = g2d.resizeCanvas(this.freaqCanvas, width(), height());
					}
				}
			}
			freaqCanvas = this.freaqCanvas;
			result = freaqCanvas;
		} else {
			freaqCanvas = canvas(g2d);
			result = freaqCanvas;
		}

		// Apply the text transform to a copy of the text
		Text temp = text.copy();
		// The transform works on a copy, so the caller's Text keeps its value.
		temp.setValue(text.getFormat().textTransform().transform(text.toString()));

		Canvas c = freaqCanvas.canvas();
		g2d.drawText(c, temp, width(), height());

		if (this.rendered != null && IS_GL) {
			this.rendered.clearTexture();
		}

		// rendered, the orientation and previousTime change only when a redraw was pending or the
		// last image was unwrapped.
		if (needRender() || this.noWrap) {
			// In non-partial mode the instance canvas is kept directly; after the shared-canvas
			// path it is null, so a snapshot is taken because other painters draw over the shared
			// canvas.
			if (this.freaqCanvas != null && !G2D.isPartial()) {
				this.rendered = this.freaqCanvas;
			} else if (G2D.isPartial()) {
				// In partial mode more than TIME_TO_CACHE since the last redraw makes a snapshot;
				// a shorter gap keeps the live canvas.
				if (PlayN.currentTime() - previousTime > TIME_TO_CACHE) {
					this.rendered = freaqCanvas.snapshot();
				} else {
					this.rendered = this.freaqCanvas;
				}
			} else {
				this.rendered = freaqCanvas.snapshot();
			}

			needRender = false;
			this.currentOrientation = Orientable.bias();
			// Resetting the time here keeps frequently redrawn text on the instance canvas.
			previousTime = PlayN.currentTime();
		}

		this.noWrap = false;
		if (IS_GL) {
			freaqCanvas.ensureTexture();
		}

		// The drawn canvas is returned even when rendered was set to a snapshot of it.
		return result;
	}

	@SuppressWarnings("deprecation")
	public Image renderNoWrap(G2D g2d, Text text) {
		// Mirror of render's check: only a previous unwrapped draw can be reused.
		if (noWrap && rendered != null && !needRender() && rendered.isReady()) {
			freaqCanvas = null;
			return rendered;
		}

		if (text.isEmpty()) {
			return EMTY_CANVAS;
		}

		CanvasImage freaqCanvas;

		Image result;
		MultipleLinesLayout temp = text.getMultipleLayout();
		// Делаем отступ в 1 пиксель
		final float tw = MathUtil.iceil(temp.width()) + 1;
		// Example: layout size 99.2 by 17.6 gives a canvas of 101 by 19.
		final float th = MathUtil.iceil(temp.height()) + 1;
		if (G2D.isPartial()) {

			if (this.freaqCanvas == null) {
				this.freaqCanvas = PlayN.graphics().createImage(tw, th);
			} else {
				if (IS_GL) {
					this.freaqCanvas.clearTexture();
				}
				if (PlayN.platformType() == Platform.Type.HTML) {
					this.freaqCanvas = g2d.resizeCanvas(this.freaqCanvas, (int) tw, (int) th);
				} else {
					// tw and th are whole numbers after iceil, so comparing them with the int size
					// is exact.
					if (this.freaqCanvas.width() == tw && this.freaqCanvas.height() == th) {
						this.freaqCanvas.canvas().clear();
					} else {
						this.freaqCanvas = g2d.resizeCanvas(this.freaqCanvas, (int) tw, (int) th);
					}
				}
			}
			freaqCanvas = this.freaqCanvas;
			result = freaqCanvas;
		} else {
			freaqCanvas = canvasNoWrap(g2d, tw, th);
			result = freaqCanvas;
		}

		Canvas c = freaqCanvas.canvas();
		g2d.drawTextUnWrapped(c, text);

		if (this.rendered != null && IS_GL) {
			this.rendered.clearTexture();
		}

		// Inverse of render's test: the bookkeeping runs when a redraw is pending or the previous
		// draw was wrapped.
		if (needRender() || !this.noWrap) {
			if (this.freaqCanvas != null && !G2D.isPartial()) {
				this.rendered = this.freaqCanvas;
			} else if (G2D.isPartial()) {
				if (PlayN.currentTime() - previousTime > TIME_TO_CACHE) {
					this.rendered = freaqCanvas.snapshot();
				} else {
					this.rendered = this.freaqCanvas;
				}
			} else {
				this.rendered = freaqCanvas.snapshot();
			}

			needRender = false;
			this.currentOrientation = Orientable.bias();
			previousTime = PlayN.currentTime();
		}

		// Records the mode so the next render call cannot return this unwrapped image.
		this.noWrap = true;
		if (IS_GL) {
			freaqCanvas.ensureTexture();
		}

		return result;
	}

	public int width() {
		return sizes.get().x();
	}

	public int height() {
		return sizes.get().y();
	}

	public boolean isWraped() {
		return !noWrap;
	}

}
