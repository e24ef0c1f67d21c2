/*
 * Defines a single paint(G2D, Widget) step for drawing on a widget. Mask draws its slice stretched
 * over the widget bounds with a composite mode, by default DST_IN, so under destination-in
 * compositing it masks what was already painted.
 */
package com.bralevo.ngm.uicore.widget;

import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.common.G2DComposite;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.resources.Slice;

public interface PaintProcessor {
	
	void paint(G2D g2d, Widget w);
	
	class Mask implements PaintProcessor {
		
		private Slice slice;
		private G2DComposite mode;
		
		public Mask(Slice src) {
			this(src, G2DComposite.DST_IN);
		}
		
		public Mask(Slice src, G2DComposite mode) {
			slice = src;
			this.mode = mode;
		}

		public Slice getSlice() {
			return slice;
		}

		public void setSlice(Slice slice) {
			this.slice = slice;
		}

		public G2DComposite getMode() {
			return mode;
		}

		public void setMode(G2DComposite mode) {
			this.mode = mode;
		}

		@Override
		public void paint(G2D g2d, Widget w) {
			// save() and restore() keep the composite mode from leaking into later painting.
			G2DState s = g2d.save();
			s.setComposite(mode);
			g2d.drawSlice(slice, 0, 0, w.width(), w.height());
			g2d.restore();
		}
		
	}
}
