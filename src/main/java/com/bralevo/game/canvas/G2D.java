package com.bralevo.game.canvas;

import com.bralevo.game.canvas.util.DirtyRect;
import com.bralevo.game.canvas.util.G2DStates;
import com.bralevo.game.transforms.ElementState;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.MultipleLinesLayout;
import com.bralevo.game.widget.common.text.Text;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.ui.Repeat;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import playn.core.Canvas;
import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.Path;
import playn.core.Platform;
import playn.core.PlayN;
import playn.core.TextLayout;

import pythagoras.f.AffineTransform;
import pythagoras.f.IRectangle;
import pythagoras.f.MathUtil;
import pythagoras.f.Rectangle;
import pythagoras.f.Transform;

/**
 * Simple wrapper for {@linkplain playn.core.Canvas canvas} with some extensions, like repeats and borders
 */
public abstract class G2D {

	static final Log logger = Logger.getLogger(G2D.class);

	private static G2D INSTANCE;
	@Deprecated
	public static boolean DIRTY_FRAME = true;

	private static final AffineTransform ROOT_TRANSFORM = new AffineTransform();

	@Deprecated
	public static final IRectangle EMPTY_RECTANGLE = new Rectangle(0f, 0f, 1f, 1f);

	private static boolean SWITCH_CURRENT_MODE = false;

	/**
	 * Created when the class loads, so PlayN graphics must already be initialised by the time G2D
	 * is first used.
	 */
	public static final Image EMPTY_IMAGE = PlayN.graphics().createImage(1f, 1f);
	private static boolean PARTIAL = false;

	protected static boolean ROUND = false;

	private static final float[] BOUNDS = new float[4];

	protected static final float[] AFFINE_MATRIX = new float[6];

	protected final Rectangle partialRectangle = new Rectangle();
	protected final DirtyRect dirtyRect = new DirtyRect();
	protected DirtyRect repaintRect = new DirtyRect();
	protected G2DStates state = new G2DStates(G2D.ROOT_TRANSFORM);

	protected boolean repaintAll = true;

	private final Rectangle resultRect = new Rectangle();

	@Deprecated
	public static enum LineJoin {
		BEVEL,
		MITER,
		ROUND
	}

	@Deprecated
	public static enum LineCap {
		BUTT,
		ROUND,
		SQUARE
	}

	/**
	 * This is the static method witch enable or disable partial redraw.
	 *
	 * @param partial when true enable partial redraw, else disable
	 */
	public static void setPartial(boolean partial) {
		// With a GL context present, the call is only logged and the mode stays as it is.
		if (PlayN.graphics().ctx() != null) {
			// PlayN's GL rendering doesn't support partial rendering
			logger.info("disable partial repaint for GL rendering");
		} else {
			// Creates the default context early so that finish() has an instance when the
			// scheduled switch runs.
			if (INSTANCE == null) {
				logger.warn("The application does not have default context yet.\nPlease use this feature later, when application can defines platform type for initializing default context implementation.");
				INSTANCE = defaultImpl();
			}
			// A mode change is only scheduled here and applied in finish(). Asking for the mode
			// already active while a switch is pending cancels that switch, and asking for the
			// other mode sets it pending.
			if (PARTIAL != partial || SWITCH_CURRENT_MODE) {
				if (PARTIAL == partial && SWITCH_CURRENT_MODE) {
					SWITCH_CURRENT_MODE = false;
				} else {
					SWITCH_CURRENT_MODE = true;
				}
			}
		}
	}

	/**
	 * Wraps the current context in G2DStacked, or unwraps it. The drawing state is carried over to
	 * the new context. Dirty tracking is not carried over, so the whole screen is repainted.
	 */
	private static void switchRender() {
		G2DStates.State state = instance().state.get();
		if (!isPartial()) {
			use(new G2DStacked(INSTANCE));
		} else {
			// use() derives PARTIAL from the instance type, so PARTIAL must always equal INSTANCE
			// being a G2DStacked. Anything else means INSTANCE was replaced behind use().
			if (!(INSTANCE instanceof G2DStacked)) {
				throw new IllegalStateException("The instnce of graphics context is already use partial render context, but the global flag in the inconsistance state");
			}
			use(((G2DStacked) INSTANCE).getRealContext());
		}
		instance().state.set(state);
		SWITCH_CURRENT_MODE = false;
		instance().repaintAll();
	}

	/**
	 * @return true, if {@linkplain G2D#isPartial() partial repaint} active {@code false}, else.
	 */
	@Deprecated
	public static boolean isPartial() {
		return PARTIAL;
	}

	/**
	 * Marks the full screen for repaint and flags the frame, so start() runs onStart() even when
	 * nothing was marked dirty.
	 */
	public void repaintAll() {
		repaintAll = true;
		repaintRect.reset();
		repaintRect.mark(0, 0, width(), height());
		DIRTY_FRAME = true;
	}

	/**
	 * Returns a shared rectangle that the next call overwrites, so callers must not keep it. A
	 * zero size means there is no clip and no partial region. EMPTY_RECTANGLE (1x1) means the clip
	 * and the partial region do not overlap.
	 */
	protected final IRectangle prepareClippedRect() {
		if (state.clip() != null) {
			if (isPartial()) {
				if (!partialRectangle.intersects(state.clip())) {
					return EMPTY_RECTANGLE;
				}
				resultRect.setBounds(partialRectangle.intersection(state.clip()));
			} else {
				resultRect.setBounds(state.clip());
			}
		} else if (isPartial()) {
			resultRect.setBounds(partialRectangle);
		} else { // no partial and no clip
			resultRect.setSize(0, 0);
		}

		return resultRect;
	}

	private static G2D defaultImpl() {
		return new G2DSurface();
	}

	/**
	 * @param v float value that need to be rounded
	 * @return if {@code ROUND} is {@code true} then {@linkplain MathUtil#round(float)} else {@linkplain #rnd(float) crop to int}
	 */
	@Deprecated
	protected static int rnd(float v) {
		// When ROUND is false the cast truncates toward zero: 2.7 gives 2 and -2.7 gives -2.
		return ROUND ? MathUtil.round(v) : (int) v;
	}

	/**
	 * Double-brush pattern that allow switch between different brushes.
	 * If set new brush with one memento, it whole application will has that brush as active.
	 *
	 * @param g2d the new brush that will be use as default thought whole application
	 */
	public static void use(G2D g2d) {
		// Partial mode is never stored on its own: it follows whether the active context is a
		// G2DStacked.
		PARTIAL = g2d instanceof G2DStacked;
		INSTANCE = g2d;
	}

	/**
	 * Return current brush, creating the default implementation if none is set yet.
	 *
	 * @return {@linkplain #INSTANCE} or {@linkplain G2DStacked stacked context}
	 * @deprecated {@linkplain #use(com.bralevo.game.canvas.G2D)} with new instance of brush, extends {@linkplain G2D}
	 */
	@Deprecated
	public static G2D instance() {
		// Falls back to G2DSurface on first use when no context has been installed through use().
		if (INSTANCE == null) {
			INSTANCE = defaultImpl();
		}
		return INSTANCE;
	}

	public void setTransform(ElementState elementState) {
		state.setTransform(elementState.topTransform());
	}

	/**
	 * Makr current rectangle as dirty (need to repaint)
	 * @param x x coordinate of start point
	 * @param y y coordinate of start point
	 * @param w width of new dirty rectangle
	 * @param h height of new dirty rectangle
	 */
	public void markDirty(float x, float y, float w, float h) {
		// Zero-sized areas are ignored only in this overload. The other overloads pass any
		// rectangle on.
		if (!isPartial() || w == 0 || h == 0) {
			return;
		}
		dirtyRect.mark(x, y, w, h);
	}

	/**
	 * Makr current rectangle as dirty (need to repaint)
	 * @param dirtyRectangle rectangle that allow allocate necessary area
	 */
	public void markDirty(IRectangle dirtyRectangle) {
		if (!isPartial()) {
			return;
		}
		dirtyRect.mark(dirtyRectangle);
	}

	public void markDirty(DirtyRect rect) {
		if (!isPartial() || !rect.haveBounds()) {
			return;
		}
		dirtyRect.mark(rect);
	}

	public void markDirty(float[] bounds) {
		if (!isPartial()) {
			return;
		}
		markDirty(bounds[0], bounds[1], bounds[2], bounds[3]);
	}

	public final void start() {
		if (isPartial() && DIRTY_FRAME) {
			// Marks collected since the last frame become this frame's repaint area. dirtyRect is
			// then cleared, so marks made while drawing count toward the next frame.
			repaintRect.set(dirtyRect);
			dirtyRect.reset();
		}
		if (DIRTY_FRAME) {
			onStart();
		}
	}

	public final void finish() {
		onFinish();
		// Clearing the partial region and the flags after onFinish() means the next frame starts
		// with no repaint area until start() fills it.
		partialRectangle.setBounds(0, 0, 0, 0);
		repaintAll = false;
		DIRTY_FRAME = false;
		// The switch runs only from the outermost context. When partial mode is on, just the
		// G2DStacked wrapper may trigger it, so finishing the context it wraps does not swap
		// INSTANCE in the middle of a frame.
		if ((!isPartial() || (this instanceof G2DStacked)) && SWITCH_CURRENT_MODE) {
			dirtyRect.reset();
			switchRender();
		}
	}

	protected void onStart() {
	}

	protected void onFinish() {
	}

	public abstract void drawSmoothLine(float x0, float y0, float x1, float y1, int color, float width, boolean smooth);

	protected abstract void flush();

	protected abstract void prepare();

	public final boolean needPaint(float x, float y, float width, float height) {
		if (!isPartial() || repaintAll) {
			return true;
		}

		// In partial mode, an empty repaint area or a zero or negative size always skips painting.
		if (!repaintRect.haveBounds() || width <= 0 || height <= 0) {
			return false;
		}

		boolean result = false;
		if (state.clip() != null) {
			if (state.clip().intersects(repaintRect.bounds())) {
				// BOUNDS is a shared static scratch array. It holds the transformed box only until
				// the next call to bounds().
				bounds(BOUNDS, x, y, width, height);
				result = state.clip().intersection(repaintRect.bounds()).intersects(BOUNDS[0], BOUNDS[1], BOUNDS[2], BOUNDS[3]);
			}
		} else {
			bounds(BOUNDS, x, y, width, height);
			result = repaintRect.intersects(BOUNDS[0], BOUNDS[1], BOUNDS[2], BOUNDS[3]);
		}

		return result;
	}

	/**
	 * Widens the line's box by half the stroke on every side. For example, (10,20)-(4,8) with w=2
	 * checks x=3, y=7, w=8, h=14.
	 */
	protected boolean needPaintLine(float x0, float y0, float x1, float y1, float w) {
		if (!isPartial() || repaintAll) {
			return true;
		}
		float minX = x0;
		float maxX = x1;
		float minY = y0;
		float maxY = y1;
		if (x0 > x1) {
			minX = x1;
			maxX = x0;
		}
		if (y0 > y1) {
			minY = y1;
			maxY = y0;
		}

		final float w2 = w / 2;
		return needPaint(minX - w2, minY - w2, maxX - minX + w, maxY - minY + w);
	}

	public int width() {
		return PlayN.graphics().width();
	}

	public int height() {
		return PlayN.graphics().height();
	}

	public void alpha(float alpha) {
		state.alpha(alpha);
	}

	public void bounds(float[] bounds, float x, float y, float width, float height) {
		state.bounds(bounds, x, y, width, height);
	}

	public void save() {
		state.save();
	}

	public void restore() {
		state.restore();
	}

	public void translate(float x, float y) {
		state.translate(x, y);
	}

	@Deprecated
	public void rotate(float radians) {
		state.rotate(radians);
	}

	/**
	 * @deprecated calculate this manualy
	 */
	@Deprecated
	public void scale(float x, float y) {
		state.scale(x, y);
	}

	/**
	 * @deprecated calculate this manualy
	 */
	@Deprecated
	public void shear(float x, float y) {
		state.shear(x, y);
	}

	/**
	 * @deprecated call only setClip, for to set current clip
	 */
	@Deprecated
	public void clip(float x, float y, float w, float h) {
		state.clip(x, y, w, h);
	}

	/**
	 * @deprecated call only setClip, for to set current clip
	 */
	@Deprecated
	public void clip(IRectangle rect) {
		clip(rect.x(), rect.y(), rect.width(), rect.height());
	}

	public void setClip(IRectangle rect) {
		state.setClip(rect);
	}

	/**
	 * Sets the scaling of the root transform shared by all contexts.
	 *
	 * @param x scaling over X axis
	 * @param y scaling over Y axis
	 */
	public static void setGlobalScaling(final float x, final float y) {
		// Zero on either axis is rejected because it would collapse everything drawn through the
		// root transform.
		if (x == 0 || y == 0) {
			throw new IllegalArgumentException("You have tried set zero scaling!!!");
		}
		ROOT_TRANSFORM.setScale(x, y);
	}

	public static Transform globalTransform() {
		// Returns a copy, so callers cannot change the root transform shared by the contexts.
		return ROOT_TRANSFORM.copy();
	}

	public abstract void drawRect(final float x, final float y, final float w, final float h, final int color);

	public abstract void drawLine(final float x0, final float y0, final float x1, final float y1, final int color, final float width);

	/**
	 * @deprecated set this in renderer, not in draw method
	 */
	@Deprecated
	public void setLineJoin(LineJoin type) {}

	/**
	 * @deprecated set this in renderer, not in draw method
	 */
	@Deprecated
	public void setLineCap(LineCap type) {}

	/**
	 * @deprecated set this in renderer, not in draw method
	 */
	@Deprecated
	public void setMiterLimit(float miter) {}

	/**
	 * @deprecated set this in renderer, not in draw method
	 */
	@Deprecated
	public void setStrokeWidth(float strokeWidth) {}

	/**
	 * @deprecated set this in renderer, not in draw method
	 */
	@Deprecated
	public void setStrokeColor(int color) {}

	public abstract Path createPath();

	public abstract void strokePath(final Path path, final int color, final float width);

	public void drawSlice(Slice slice) {
		drawSlice(slice, slice.width(), slice.height());
	}

	public void drawSlice(Slice slice, float w, float h) {
		drawSlice(slice, w, h, Repeat.STRETCH);
	}

	public void drawSlice(Slice slice, float w, float h, Repeat repeat) {
		drawSlice(slice, 0, 0, w, h, repeat);
	}

	public void drawSlice(Slice slice, float tx, float ty, float w, float h, Repeat repeat) {
		if (slice == null || (slice.getImage() == null)) {
			return;
		}

		// Images still loading are skipped and not queued. They appear on a later repaint once
		// they are ready.
		if (!slice.getImage().isReady()) {
			return;
		}

		if (!slice.hasBorders()) {
			final float slw = slice.width();
			final float slh = slice.height();
			// A slice narrower or shorter than one pixel cannot be tiled and is skipped.
			if (slw < 1 || slh < 1) {
				return;
			}
			final Image image = slice.getImage();
			switch (repeat) {
				case STRETCH:
					drawImage(image, tx, ty, w, h);
					break;
				case XY:
					drawImageRowColumn(image, tx, ty, w, h, 0, 0, slw, slh);
					break;
				case X:
					drawImageRow(image, tx, ty, w, h, 0, 0, slw, slh);
					break;
				case Y:
					drawImageColumn(image, tx, ty, w, h, 0, 0, slw, slh);
					break;
				default:
					// Any other repeat mode draws the image unscaled, cropped to whichever is
					// smaller of the target and the slice.
					final float width = Math.min(w, slw);
					final float height = Math.min(h, slh);
					drawImage(image, tx, ty, width, height, 0, 0, width, height);
					break;
			}
		} else {
			drawBorder(slice, tx, ty, w, h);
		}
	}

	/**
	 * Draw image as a "brick" through whole canvas
	 *
	 * @param image source for repeat
	 * @param x X offset from origin point
	 * @param y Y offset from origin point
	 * @param w width will be print
	 * @param h height will be print
	 * @param sx X offset from left bottom corner of image
	 * @param sy Y offset from left bottom corner of image
	 * @param sw width of cropped source
	 * @param sh height of cropped source
	 */
	private void drawImageRowColumn(final Image image, float x, float y, float w, float h, float sx, float sy, float sw, float sh) {
		// Draws whole rows of source height, then a last row with the remainder. For h=50 and
		// sh=20, rows go at y and y+20, and the last one at y+40 is 10 high.
		float ty = y;
		final float limit = (float) (sh * Math.floor(h / sh)) + y;
		while (ty < limit) {
			drawImageRow(image, x, ty, w, sh, sx, sy, sw, sh);
			ty += sh;
		}
		drawImageRow(image, x, ty, w, h - (limit - y), sx, sy, sw, h - (limit - y));
	}

	private void drawImageRow(final Image image, final float x, final float y, final float w, final float h, final float sx, final float sy, final float sw, final float sh) {
		float tx = x;
		// Whole tiles are drawn at source size. The last tile is cropped in both target and source
		// width so it is not squeezed. For w=50 and sw=20, tiles go at x and x+20, then a 10-wide
		// piece at x+40.
		final float limit = (float) (sw * Math.floor(w / sw)) + x;
		final float width = w - (limit - x);
		while (tx < limit) {
			drawImage(image, tx, y, sw, h, sx, sy, sw, sh);
			tx += sw;
		}
		drawImage(image, tx, y, width, h, sx, sy, width, sh);
	}

	private void drawXRepeat(Image image, float x, float y, float w, float h, float sx, float sy, float sw, float sh) {
		int count = MathUtils.ifloor(w / sw);
		float tx = x;
		for (int i = 0; i < count; i++) {
			drawImage(image, tx, y, sw, h, sx, sy, sw, sh);
			tx += sw;
		}
		// A leftover narrower than one pixel is dropped. For example, w=40.5 with sw=20 draws two
		// tiles and no third piece.
		final float dw = w - count * sw;
		if (dw < 1) {
			// no addition
			return;
		}
		drawImage(image, tx, y, dw, h, sx, sy, dw, sh);
	}

	private void drawImageColumn(final Image image, final float x, final float y, final float w, final float h, final float sx, final float sy, final float sw, final float sh) {
		final float limit = (float) (sh * Math.floor(h / sh)) + y;
		float ty = y;
		// The last tile is cropped in both target and source height, the same way drawImageRow
		// crops its width.
		final float height = h - (limit - y);
		while (ty < limit) {
			drawImage(image, x, ty, w, sh, sx, sy, sw, sh);
			ty += sh;
		}
		drawImage(image, x, ty, w, height, sx, sy, sw, height);
	}

	/**
	 * Nine-patch drawing: corners keep their source size, edges stretch along one axis, and the
	 * centre follows slice.repeat(). For a 30x30 slice with 10px borders drawn at 100x40, the
	 * centre source is 10x10 at (10,10) and its target is 80x20 at (tx+10, ty+10).
	 */
	protected void drawBorder(Slice slice, float tx, float ty, float w, float h) {
		final int l = slice.borderLeft();
		final int t = slice.borderTop();
		final int r = slice.borderRight();
		final int b = slice.borderBottom();
		final float slw = slice.width();
		final float slh = slice.height();
		final Image image = slice.getImage();

		// top
		if (t > 0) {
			if (l > 0) {
				// top left
				drawImage(image, tx, ty, l, t, 0, 0, l, t);
			}
			if (slw - r - l > 0) {
				// top center
				drawImage(image, l + tx, ty, w - l - r, t, l, 0, slw - r - l, t);
			}
			if (r > 0) {
				// top right
				drawImage(image, w - r + tx, ty, r, t, slw - r, 0, r, t);
			}
		}

		// middle, between "top" and "bottom" slices
		if (slh - t - b > 0) {
			// left slice
			if (l > 0) {
				// left middle
				drawImage(image, tx, t + ty, l, h - t - b, 0, t, l, slh - t - b);
			}
			// center slice
			if ((w - l - r > 0) && (h - t - b > 0)) {
				// center slice
				switch (slice.repeat()) {
					case XY:
						drawImageRowColumn(image, l + tx, t + ty, w - l - r, h - t - b, l, t, slw - l - r, slh - t - b);
						break;
					case X:
						drawXRepeat(image, l + tx, t + ty, w - l - r, h - t - b, l, t, slw - l - r, slh - t - b);
						break;
					case Y:
						drawImageColumn(image, l + tx, t + ty, w - l - r, h - t - b, l, t, slw - l - r, slh - t - b);
						break;
					case STRETCH:
					default:
						drawImage(image, l + tx, t + ty, w - l - r, h - t - b, l, t, slw - l - r, slh - t - b);
				}
			}
			if (r > 0) {
				// right middle
				drawImage(image, tx + w - r, t + ty, r, h - t - b, slw - r, t, r, slh - t - b);
			}
		}
		if (b > 0) {
			// bottom
			if (l > 0) {
				// bottom left
				drawImage(image, tx, h - b + ty, l, b, 0, slh - b, l, b);
			}
			if (slw - l - r > 0) {
				// bottom center
				drawImage(image, l + tx, h - b + ty, w - l - r, b, l, slh - b, slw - r - l, b);
			}
			if (r > 0) {
				drawImage(image, w - r + tx, h - b + ty, r, b, slw - r, slh - b, r, b);
			}
		}
	}

	/**
	 * Print text with features:
	 * <ul>
	 * <li>Shadow</li>
	 * <li>Couple Stroke</li>
	 * <li>Text Alignment (left, right or center)</li>
	 * </ul>
	 *
	 * @param canvas for text rendering
	 * @param text with one or many line text
	 * @param w the width of text area container (Text will be centered, if its size is smallest than width)
	 * @param h height of text container
	 */
	public final void drawText(Canvas canvas, Text text, float w, float h) {
		drawText(canvas, text, 0, 0, w, h);
	}

	/**
	 * Print text with features in given offset
	 * <ul>
	 * <li>Shadow</li>
	 * <li>Couple Stroke</li>
	 * <li>Text Alignment (left, right or center)</li>
	 * </ul>
	 *
	 * @param canvas for text rendering
	 * @param text with one or many line text
	 * @param ox rendering offset X
	 * @param oy rendering offset Y
	 * @param w the width of text area container (Text will be centered, if its size is smallest than width)
	 * @param h height of text container
	 */
	protected final void drawText(Canvas canvas, Text text, float ox, float oy, float w, float h) {
		if (text.isEmpty()) {
			return;
		}

		TextFormat fmt = text.getFormat();
		float shiftsY = 0;
		float x, y;
		float strokeSize;
		// Lines are wrapped to fit width w.
		MultipleLinesLayout multipleLines = text.getMultipleLayout(w);

		for (TextLayout textLayout : multipleLines.getTextLayouts()) {
			if (fmt.stroke() == null) {
				strokeSize = 0;
			} else {
				strokeSize = fmt.stroke().thickness();
			}
			x = ox + text.getIndent().x();
			y = oy + text.getIndent().y();
			switch (fmt.textAlign()) {
				case RIGHT:
					x += (w - textLayout.width() - strokeSize);
					break;
				case CENTER:
					x += (w - textLayout.width() + text.getShrink().getDelta()) / 2;
					// no break needed, because strokeSize offset still needed
				case LEFT:
					x += strokeSize;
					break;
			}
			switch (fmt.verticalTextAlign()) {
				case TOP:
					y += strokeSize;
					break;
				case BOTTOM:
					// Vertical alignment uses the height of the whole block. Each line is then
					// moved down by the heights of the lines above it (shiftsY).
					y += (h - multipleLines.height() - strokeSize);
					break;
				default:
					y += (h - multipleLines.height()) / 2;
					break;
			}
			float offsetY = 0f;
			// On the JAVA platform a negative y is moved into the transform and drawn at 0. The
			// matching translate after the fill undoes this shift.
			if (PlayN.platformType() == Platform.Type.JAVA && y < 0) {
				offsetY = y;
				translate(0, offsetY);
				y = 0f;
			}
			// Drawing order is shadow, then stroke, then fill, so the fill always ends up on top.
			if (fmt.shadow() != null) {
				canvas.setFillColor(fmt.shadow().color());
				Integer[] offset = fmt.shadow().getOffset();
				canvas.fillText(textLayout, x + offset[0], y + shiftsY + offset[1]);
			}
			if (fmt.stroke() != null) {
				// The stroke is drawn as eight copies offset by strokeSize around the glyph
				// position, forming an outline under the fill.
				canvas.setFillColor(fmt.stroke().color());
				canvas.fillText(textLayout, x - strokeSize, y + shiftsY - strokeSize);
				canvas.fillText(textLayout, x - strokeSize, y + shiftsY);
				canvas.fillText(textLayout, x - strokeSize, y + shiftsY + strokeSize);
				canvas.fillText(textLayout, x, y + shiftsY - strokeSize);
				canvas.fillText(textLayout, x, y + shiftsY + strokeSize);
				canvas.fillText(textLayout, x + strokeSize, y + shiftsY - strokeSize);
				canvas.fillText(textLayout, x + strokeSize, y + shiftsY);
				canvas.fillText(textLayout, x + strokeSize, y + shiftsY + strokeSize);
			}
			if (fmt.fontColor() != null) {
				canvas.setFillColor(fmt.fontColor());
				canvas.fillText(textLayout, x, y + shiftsY);
			}

			if (PlayN.platformType() == Platform.Type.JAVA && offsetY < 0) {
				offsetY = Math.abs(offsetY);
				translate(0, offsetY);
			}

			// Decorations are drawn when the text has a font colour or the decoration has its own
			// colour. The decoration colour wins when both are set.
			if (fmt.fontColor() != null || fmt.textDecoration().color() != null) {
				canvas.setStrokeColor(fmt.textDecoration().color() == null ? fmt.fontColor() : fmt.textDecoration().color());
				canvas.setStrokeWidth(fmt.textDecoration().thickness());
				float lineAlign = fmt.textDecoration().thickness() / 2;
				switch (fmt.textDecoration().lineType()) {
					case LINE_THROUGH:
						canvas.drawLine(x + lineAlign, y + shiftsY + textLayout.height() / 2, x + textLayout.width() - lineAlign, y + shiftsY + textLayout.height() / 2);
						break;
					case OVERLINE:
						canvas.drawLine(x + lineAlign, y + shiftsY + lineAlign, x + textLayout.width() - lineAlign, y + shiftsY + lineAlign);
						break;
					case UNDERLINE:
						canvas.drawLine(x + lineAlign, y + shiftsY + textLayout.height() - lineAlign, x + textLayout.width() - lineAlign, y + shiftsY + textLayout.height() - lineAlign);
						break;
					case NONE:
						break;
					default:
						logger.warn("Default case of LineType type - unpredictable result!");
						break;
				}
			}
			shiftsY += textLayout.height();
		}
	}

	/**
	 * Print text without wrap by words and with features:
	 * <ul>
	 * <li>Shadow</li>
	 * <li>Couple Stroke</li>
	 * <li>Text Alignment (left, right or center)</li>
	 * </ul>
	 *
	 * @param canvas for text rendering
	 * @param text with one or many line text
	 */
	public final void drawTextUnWrapped(Canvas canvas, Text text) {
		// Uses the full canvas size as the text container.
		drawTextUnwrapped(canvas, text, 0, 0, canvas.width(), canvas.height());
	}

	/**
	 * Print text without wrap by words with features in given offset
	 * <ul>
	 * <li>Shadow</li>
	 * <li>Couple Stroke</li>
	 * <li>Text Alignment (left, right or center)</li>
	 * </ul>
	 *
	 * @param canvas for text rendering
	 * @param text with one or many line text
	 * @param ox rendering offset X
	 * @param oy rendering offset Y
	 * @param w the width of text area container (Text will be centered, if its size is smallest than width)
	 * @param h height of text container
	 */
	protected final void drawTextUnwrapped(Canvas canvas, Text text, float ox, float oy, float w, float h) {
		if (text.isEmpty()) {
			return;
		}

		TextFormat fmt = text.getFormat();
		float shiftsY = 0;
		float x, y;
		float strokeSize;
		// No wrap width is given, so each line is laid out as a single layout.
		MultipleLinesLayout multipleLines = text.getMultipleLayout();

		for (TextLayout textLayout : multipleLines.getTextLayouts()) {
			if (fmt.stroke() == null) {
				strokeSize = 0;
			} else {
				strokeSize = fmt.stroke().thickness();
			}
			x = ox + text.getIndent().x();
			y = oy + text.getIndent().y();
			switch (fmt.textAlign()) {
				case RIGHT:
					x += (w - textLayout.width() - strokeSize);
					break;
				case CENTER:
					// Unlike the wrapped version, centring here ignores the shrink delta.
					x += (w - textLayout.width()) / 2;
					// no break needed, because strokeSize offset still needed
				case LEFT:
					x += strokeSize;
					break;
			}
			switch (fmt.verticalTextAlign()) {
				case TOP:
					y += strokeSize;
					break;
				case BOTTOM:
					y += (h - multipleLines.height() - strokeSize);
					break;
				default:
					y += (h - multipleLines.height()) / 2;
					break;
			}
			float offsetY = 0f;
			if (PlayN.platformType() == Platform.Type.JAVA && y < 0) {
				offsetY = y;
				translate(0, offsetY);
				y = 0f;
			}
			if (fmt.shadow() != null) {
				canvas.setFillColor(fmt.shadow().color());
				Integer[] offset = fmt.shadow().getOffset();
				canvas.fillText(textLayout, x + offset[0], y + shiftsY + offset[1]);
			}
			if (fmt.stroke() != null) {
				canvas.setFillColor(fmt.stroke().color());
				canvas.fillText(textLayout, x - strokeSize, y + shiftsY - strokeSize);
				canvas.fillText(textLayout, x - strokeSize, y + shiftsY);
				canvas.fillText(textLayout, x - strokeSize, y + shiftsY + strokeSize);
				canvas.fillText(textLayout, x, y + shiftsY - strokeSize);
				canvas.fillText(textLayout, x, y + shiftsY + strokeSize);
				canvas.fillText(textLayout, x + strokeSize, y + shiftsY - strokeSize);
				canvas.fillText(textLayout, x + strokeSize, y + shiftsY);
				canvas.fillText(textLayout, x + strokeSize, y + shiftsY + strokeSize);
			}
			if (fmt.fontColor() != null) {
				canvas.setFillColor(fmt.fontColor());
				canvas.fillText(textLayout, x, y + shiftsY);
			}

			if (PlayN.platformType() == Platform.Type.JAVA && offsetY < 0) {
				offsetY = Math.abs(offsetY);
				translate(0, offsetY);
			}
			if (fmt.fontColor() != null || fmt.textDecoration().color() != null) {
				canvas.setStrokeColor(fmt.textDecoration().color() == null ? fmt.fontColor() : fmt.textDecoration().color());
				canvas.setStrokeWidth(fmt.textDecoration().thickness());
				float lineAlign = fmt.textDecoration().thickness() / 2;
				switch (fmt.textDecoration().lineType()) {
					case LINE_THROUGH:
						canvas.drawLine(x + lineAlign, y + shiftsY + textLayout.height() / 2, x + textLayout.width() - lineAlign, y + shiftsY + textLayout.height() / 2);
						break;
					case OVERLINE:
						canvas.drawLine(x + lineAlign, y + shiftsY + lineAlign, x + textLayout.width() - lineAlign, y + shiftsY + lineAlign);
						break;
					case UNDERLINE:
						canvas.drawLine(x + lineAlign, y + shiftsY + textLayout.height() - lineAlign, x + textLayout.width() - lineAlign, y + shiftsY + textLayout.height() - lineAlign);
						break;
					case NONE:
						break;
					default:
						logger.warn("Default case of LineType type - unpredictable result!");
						break;
				}
			}
			shiftsY += textLayout.height();
		}
	}

	public final void drawImage(Image image, float x, float y) {
		drawImage(image, x, y, image.width(), image.height());
	}

	/**
	 * Draws the specified {@code image} at the specified coordinates {@code (x, y)} with the specified size {@code (width, height)}.
	 */
	public abstract void drawImage(final Image image, final float x, final float y, final float w, final float h);

	/**
	 * Draws the source region {@code (sx, sy, sw, sh)} of the specified {@code image} at the specified coordinates {@code (x, y)} with the specified size {@code (w, h)}.
	 */
	public abstract void drawImage(final Image image, final float x, final float y, final float w, final float h, final float sx, final float sy, final float sw, final float sh);

	/**
	 * Returns a new {@link CanvasImage} of the specified size.
	 */
	public CanvasImage resizeCanvas(CanvasImage img, int w, int h) {
		return PlayN.graphics().createImage(w, h);
	}

	/**
	 * Outlines r with a 2px border and both diagonals, drawn through g2d rather than this context.
	 */
	public void hlRect(G2D g2d, Rectangle r, int color){
		int w = 2;
		boolean p = isPartial();
		// setPartial only schedules a switch for finish(), so these lines are drawn in the mode
		// that is already active.
		setPartial(false);
		g2d.drawLine(r.x(), r.y(), r.maxX(), r.y(), color, w);
		g2d.drawLine(r.x(), r.maxY(), r.maxX(), r.maxY(), color, w);
		g2d.drawLine(r.x(), r.y(), r.x(), r.maxY(), color, w);
		g2d.drawLine(r.maxX(), r.y(), r.maxX(), r.maxY(), color, w);
		g2d.drawLine(r.x(), r.y(), r.maxX(), r.maxY(), color, w);
		g2d.drawLine(r.x(), r.maxY(), r.maxX(), r.y(), color, w);
		setPartial(p);
	}
}
