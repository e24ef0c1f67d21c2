/*
 * Describes a fill source, either a repeating image or a linear or radial gradient, that can be
 * set on a PlayN canvas or stored on a G2D state. Each concrete style builds its PlayN pattern or
 * gradient lazily, on the first apply to a canvas, and reuses that object afterwards. From that
 * point the inputs it was built from no longer affect the fill. Surface targets are accepted but
 * receive nothing.
 */
package com.bralevo.ngm.uicore.graphic.fill;

import com.bralevo.jmnode.JMNode;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.utils.Configurable;

import playn.core.Canvas;
import playn.core.Image;
import playn.core.Pattern;
import playn.core.PlayN;
import playn.core.Surface;

public abstract class FillStyle implements Configurable<JMNode> {

	public abstract void applyTo(Canvas ctx);
	public abstract void applyTo(Surface ctx);

	public void applyTo(G2D ctx) {
		// Only records this style on the G2D's current state rather than applying it to a canvas.
		ctx.getState().setFillStyle(this);
	}

	@Override
	public void setup(JMNode config) {
	}

	public static LinearGradient createLinearGradient(float x0, float y0, float x1, float y1, int[] colors, float[] positions) {
		return new LinearGradient(x0, y0, x1, y1, colors, positions);
	}

	public static RadialGradient createRadialGradient(float x, float y, float r, int[] colors, float[] positions) {
		return new RadialGradient(x, y, r, colors, positions);
	}

	public static class Texture extends FillStyle {

		private Image image;
		private Repetition.XY repeat = Repetition.XY.ONE;
		private Pattern cache;

		public Texture(Image image, Repetition.XY repeat) {
			this.image = image;
			this.repeat = repeat;
		}

		public Texture(Image image) {
			// The repetition on each axis is taken from the image's own repeat flags at
			// construction time.
			this(image, Repetition.XY.valueOf(
					image.repeatX() ? Repetition.REPEAT : Repetition.ONE,
					image.repeatY() ? Repetition.REPEAT : Repetition.ONE
			));
		}

		public boolean isReady() {
			return image.isReady();
		}

		@Override
		public void applyTo(Canvas ctx) {
			// While the image is not ready, the canvas fill is left unchanged and no pattern is
			// cached, so a later call tries again.
			if(image.isReady()) {
				ctx.setFillPattern(getCache());
			}
		}

		@Override
		public void applyTo(Surface ctx) {}

		private Pattern getCache() {
			if(cache == null) {
				boolean rx = image.repeatX();
				boolean ry = image.repeatY();
				// Temporarily sets the image's repeat flags to this texture's repetition so the
				// pattern picks them up, then restores the previous flags so the image's own
				// settings are unchanged afterwards.
				image.setRepeat(repeat.x() == Repetition.REPEAT, repeat.y() == Repetition.REPEAT);
				cache = image.toPattern();
				image.setRepeat(rx, ry);
			}
			// Built only once, so later changes to the image's repetition are not reflected.
			return cache;
		}
	}

	public static abstract class Gradient extends FillStyle {

		private int[] colors;
		private float[] positions;
		private playn.core.Gradient cache;

		protected Gradient() {}

		public Gradient(int[] colors, float[] positions) {
			this.colors = colors;
			this.positions = positions;
		}

		@Override
		public void applyTo(Canvas ctx) {
			ctx.setFillGradient(getCache());
		}

		@Override
		public void applyTo(Surface ctx) {
			// impossible
		}

		public Gradient addColorStop(float position, int color) {
			return this;
		}

		public int[] getColors() {
			return colors;
		}

		public void setColors(int... colors) {
			this.colors = colors;
		}

		public float[] getPositions() {
			return positions;
		}

		public void setPositions(float... positions) {
			this.positions = positions;
		}

		private playn.core.Gradient getCache() {
			// Built on first use from the colors and positions held at that moment. Calling
			// setColors or setPositions after that does not rebuild it.
			if(cache == null) {
				cache = createCache();
			}
			return cache;
		}

		protected abstract playn.core.Gradient createCache();
	}

	public static class LinearGradient extends Gradient {

		private float x0, y0, x1, y1;

		/**
		 * Leaves the coordinates at zero and the colors and positions null until they are set.
		 */
		public LinearGradient() {}

		public LinearGradient(float x0, float y0, float x1, float y1, int[] colors, float[] positions) {
			super(colors, positions);
			this.x0 = x0;
			this.y0 = y0;
			this.x1 = x1;
			this.y1 = y1;
		}

		@Override
		protected playn.core.Gradient createCache() {
			// The stored arrays are passed as they are, so PlayN receives whatever setColors and
			// setPositions last supplied before the cache was built.
			return PlayN.graphics().createLinearGradient(x0, y0, x1, y1, getColors(), getPositions());
		}
	}

	public static class RadialGradient extends Gradient {

		private float x, y, r;

		public RadialGradient() {}

		public RadialGradient(float x, float y, float r, int[] colors, float[] positions) {
			super(colors, positions);
			this.x = x;
			this.y = y;
			this.r = r;
		}

		@Override
		protected playn.core.Gradient createCache() {
			return PlayN.graphics().createRadialGradient(x, y, r, getColors(), getPositions());
		}
	}

}
