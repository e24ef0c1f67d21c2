/*
 * Records every draw call as a command object that carries a copy of the drawing state current at
 * that moment. prepare() and flush() do nothing, so nothing is painted while commands are being
 * recorded. At finish, onFinish() marks a dirty area on the wrapped real context and starts it. It
 * then replays the commands in recording order, restoring each one's state on the real context
 * first, and finishes the real context. createPath() delegates to the real context, so recorded
 * paths are of the type the real context can stroke.
 */
package com.bralevo.game.canvas;

import com.bralevo.game.canvas.util.G2DStates;

import java.util.LinkedList;
import java.util.List;

import playn.core.Image;
import playn.core.Path;

import pythagoras.f.IRectangle;
import pythagoras.f.Rectangle;

/**
 * Debug and simple repaint analysis implementation for {@link G2D}. 
 * This will collect all context commands and replay them, each with its
 * captured state, on the real context at finish.
 * 
 * 
 */
public class G2DStacked extends G2D {
	List<Cmd> stack = new LinkedList<Cmd>();
	private int size = 0;
	
	/** inner real context for stack implementation */
	G2D real;
	
	public G2DStacked (G2D real) {
		this.real = real;
		// Starts from a copy of the real context's transform, so transforms applied while
		// recording do not change the real context's state before replay.
		this.state = new G2DStates(real.state.t().copy());
	}
	
	public G2D getRealContext() {
		return real;
	}
	
	@Override
	protected void prepare() {
	}

	@Override
	protected void flush() {
	}

	@Override
	public void drawRect(float x, float y, float w, float h, int color) {
		stack.add(new Rect(x, y, w, h, color));
	}

	@Override
	public void drawImage(Image image, float x, float y, float w, float h) {
		stack.add(new Img(image, x, y, w, h));
	}
	
	@Override
	public void drawImage(Image image, float x, float y, float w, float h,
			float sx, float sy, float sw, float sh) {
		stack.add(new Img(image, x, y, w, h, sx, sy, sw, sh));
	}
	
	@Override
	public void drawLine(float x0, float y0, float x1, float y1, int color,
			float w) {
		stack.add(new Line(x0, y0, x1, y1, color, w));
	}

	@Override
	public void drawSmoothLine(float x0, float y0, float x1, float y1, int color, float w,
			boolean gradient) {
		stack.add(new SLine(x0, y0, x1, y1, color, w, gradient));
	}

	
	
	@Override
	public void strokePath(Path path, int color, float w) {
		stack.add(new SPath(path, color, w));
	}
	
	@Override
	public Path createPath() {
		return real.createPath();
	}
	
	@Override
	protected void onFinish() {
		// The dirty area is chosen from three cases. With repaintAll it is the full context. If
		// there are no dirty bounds, or they lie outside the context, it is empty. Otherwise it is
		// the overlap: a 100x100 context with dirty bounds (80,80,50,50) gives (80,80,20,20).
		IRectangle size = new Rectangle(0, 0, width(), height());
		if (repaintAll) {
			// clip all rectangles
			size = new Rectangle(0, 0, width(), height()); 
		} else if (dirtyRect.bounds() == null) {
			size = EMPTY_RECTANGLE;
		} else if (size.intersects(dirtyRect.bounds())) {
			// intersect dirty combinedRegion with whole context size
			size = size.intersection(dirtyRect.bounds());
			
		} else {
			size = EMPTY_RECTANGLE;
		}
		real.markDirty(size);
		real.start();
		// Commands are replayed only when the real context will paint something: the whole area,
		// or a repaint rectangle with bounds.
		if (repaintAll || real.repaintRect.haveBounds()) {
			// Here this.size is the int field holding the command count; the local variable size
			// is the dirty rectangle.
			this.size = stack.size();
			for (int i = 0; i < this.size; i++) {
				Cmd cmd = stack.get(i);
				cmd.execute();
			}
		}
		// The stack is cleared even when nothing was replayed, so recorded commands never carry
		// over into the next frame.
		stack.clear();
		real.finish();
	}

	/** stacked command */
	abstract class Cmd {
		G2DStates.State state;
		
		{
			// This initializer runs before any subclass constructor body. Each command therefore
			// snapshots the state at the moment it is recorded, and the copy keeps later state
			// changes from altering it.
			state = G2DStacked.this.state.get().copy();
		}
		
		protected Cmd() {
		}
		
		void execute() {
			// The recorded state replaces the real context's state before the draw, so replay uses
			// the transform and alpha that were current when the command was recorded.
			real.state.set(state);
		}
		
	}
	
	class Rect extends Cmd {
		float x, y, w, h;
		int color;
		
		Rect (float x, float y, float w, float h, int color) {
			this.x = x; 
			this.y = y; 
			this.w = w; 
			this.h = h; 
			this.color = color;
		}
		
		void execute() {
			super.execute();
			real.drawRect(x, y, w, h, color);
		}
	}
	
	class Line extends Cmd {
		float x0, y0, x1, y1;
		float w;
		int color;
		
		Line(float x0, float y0, float x1, float y1, int color,
				float w) {
			this.x0 = x0;
			this.y0 = y0;
			this.x1 = x1;
			this.y1 = y1;
			this.w = w;
			this.color = color;
		}
		
		void execute() {
			super.execute();
			real.drawLine(x0, y0, x1, y1, color, w);
		}
		
	}
	
	class SPath extends Cmd {
		Path path;
		float w;
		int color;
		
		SPath (Path path, int color, float w) {
			this.path = path;
			this.w = w;
			this.color = color;
		}
		
		void execute() {
			super.execute();
			real.strokePath(path, color, w);
		}
	}
	
	class Img extends Cmd {
		Image image;
		float x, y, w, h;
		/**
		 * Selects which drawImage overload execute() calls: only the constructor with source
		 * coordinates sets it.
		 */
		boolean clipSrc = false;
		float sx, sy, sw, sh;
		
		Img (Image image, float x, float y, float w, float h) {
			this.image = image;
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}
		
		Img (Image image, float x, float y, float w, float h, float sx, float sy, float sw, float sh) {
			this.clipSrc = true;
			this.image = image;
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			this.sx = sx;
			this.sy = sy;
			this.sw = sw;
			this.sh = sh;
		}
		
		@Override
		public void execute() {
			super.execute();
			if (clipSrc) {
				real.drawImage(image, x, y, w, h, sx, sy, sw, sh);	
			} else {
				real.drawImage(image, x, y, w, h);
			}
		}
		
	}
	
	
	/** smooth line */
	class SLine extends Line {
		boolean gradient;
		
		SLine(float x0, float y0, float x1, float y1, int color,
				float w, boolean gradient) {
			super(x0, y0, x1, y1, color, w);
			this.gradient = gradient;
		}
		
		void execute() {
			// Sets the state itself instead of calling super.execute(). That call would run
			// Line.execute() and also draw a plain line.
			real.state.set(state);
			real.drawSmoothLine(x0, y0, x1, y1, color, w, gradient);
		}
		
	}
}
