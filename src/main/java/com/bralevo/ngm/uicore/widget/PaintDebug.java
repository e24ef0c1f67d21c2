/*
 * Debug paint processors that draw a widget and then outline it with a cross marker over its
 * bounds in a 2-pixel stroke, dashed when the widget's renderer caches. levelDown(), levelUp() and
 * reset() are depth hooks that do nothing here. LevelInspector uses them to decorate only one
 * nesting depth, and ColoredBranch uses them to shift the marker color per depth. getColor() is
 * the override point for the stroke color.
 */
package com.bralevo.ngm.uicore.widget;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.paint.MarkerPainter;
import com.bralevo.ui.Color;

import playn.core.Keyboard;
import playn.core.PlayN;

public class PaintDebug implements PaintProcessor {
	
	/**
	 * Paints the widget with no marker.
	 */
	public static final PaintDebug STUB = new PaintDebug() {
		@Override
		public void paint(G2D g2d, Widget w) {
			w.paint(g2d);
		}
	};
	
	private boolean propagative = false;
	private boolean paintWidget = true;
	
	/**
	 * Dash lengths for the marker of widgets whose render cache type is not NO.
	 */
	private float[] dash = {2, 2};
	

	private int color = 0xffff0000;
	
	public PaintDebug() {
		
	}
	
	public PaintDebug(int color) {
		this.color = color;
	}
	
	public PaintDebug(boolean propagative) {
		this.propagative = propagative;
	}
	
	public void setPaintWidget(boolean paintWidget) {
		this.paintWidget = paintWidget;
	}
	
	public boolean canPaintWidget() {
		return paintWidget;
	}
	
	public boolean isPropagative() {
		return propagative;
	}
	
	public void setPropagative(boolean propagative) {
		this.propagative = propagative;
	}

	/*
	 * Here we do not update color for each level, but use always the same color
	 */
	public void levelDown() {
	}
	public void levelUp() {
	}
	public void reset() {
	}

	public int getColor(Widget w) {
		return color;
	}
	
	@Override
	public void paint(G2D g2d, Widget w) {
		if (canPaintWidget()) {
			w.paint(g2d);
		}
		
		int clr = getColor(w);
		
		// Saving the state scopes the stroke changes, and restore() below undoes them so later
		// painting is unaffected.
		G2DState state = g2d.save();
		
		state.setStrokeColor(clr).setStrokeWidth(2f);
		if (w.getRenderer().getCacheType() != RenderCache.Type.NO) {
			state.setDash(0f, dash);
		}
		
		MarkerPainter.cross(g2d, 0, 0, w.width(), w.height());
		
		g2d.restore();
		
	}
	
	/**
	 * Returns null for a transparent color, so callers must check the result.
	 */
	public static PaintDebug colorInstance(int color) {
		return Color.isTransparent(color) ? null : new PaintDebug(color);
	}
	
	
	public static class LevelInspector extends PaintDebug {
		
		int curLvl;
		int inspectLvl;
		
		public LevelInspector() {
			setPropagative(true);
		}
		
		public LevelInspector(int color) {
			super(color);
			setPropagative(true);
		}
		
		public int getInspectLevel() {
			return inspectLvl;
		}
		
		public void setInspectLevel(int inspectLevel) {
			this.inspectLvl = inspectLevel;
		}
		
		/**
		 * Sets the PlayN keyboard listener: typing inc raises the inspected depth and typing dec
		 * lowers it, with no bounds.
		 */
		public void bindKeys(final char inc, final char dec) {
			PlayN.keyboard().setListener(new Keyboard.Adapter() {
				
				@Override
				public void onKeyTyped(Keyboard.TypedEvent event) {
					super.onKeyTyped(event);

					if (event.typedChar() == inc) {
						inspectLvl ++;
					}
					
					if (event.typedChar() == dec) {
						inspectLvl--;
					}
				}
				
			});
		}
		
		@Override
		public void levelUp() {
			super.levelUp();
			curLvl--;
		}
		
		@Override
		public void levelDown() {
			super.levelDown();
			curLvl++;
		}
		
		@Override
		public void reset() {
			super.reset();
			curLvl = 0;
		}

		@Override
		public void paint(G2D g2d, Widget w) {
			// Only widgets at the inspected depth get the marker; reset() puts curLvl back to 0.
			if (curLvl == inspectLvl) {
				super.paint(g2d, w);
			} else {
				w.paint(g2d);
			}
		}
		
	}
	
	public static class ColoredBranch extends PaintDebug {
		
		protected float h = 355, s = 1, b = 1;
		
		private boolean fillBG = false;
		
		public void setFillBG(boolean fillBG) {
			this.fillBG = fillBG;
		}
		
		/**
		 * Color is changed when branch level changes
		 */
		public void levelDown() {
			// For example, after reset() two levelDown() calls give h 364 and b 0.8; getColor()
			// then sees h above 360 and wraps it to 0.
			h+=7;

			if ((b -= .1f) < .2f) {
				b = .2f;
			}
		}
		public void levelUp() {
			h-=7;

			if ((b += .1f) > 1f) {
				b = 1;
			}
		}
		
		public void reset() {
			h = 350f;
			b = 1f;
		}

		public int getColor(Widget w) {
			if (h < 0 || h > 360) {
				h = 0;
			}
			return Color.ahsb(.7f, h, s, b);
		}

	}

}
