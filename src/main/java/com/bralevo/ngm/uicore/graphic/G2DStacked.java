/*
 * Records drawing calls as pooled command objects instead of drawing them at once. Each frame's
 * list is compared with the previous frame's list, and it is replayed onto the wrapped real G2D
 * only when something differs. onStart resets the recording. Each drawing override takes a command
 * from its type's pool, fills it with its arguments and the current state, and hands it to
 * pushCommand, which compares it with the command at the same position in the previous frame.
 * onFinish swaps the two stacks, replays the new frame when it is dirty, and returns the older
 * frame's commands to their pools. needRepaint reports whether the last onFinish replayed.
 */
package com.bralevo.ngm.uicore.graphic;

import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.fill.Repetition;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.media.VideoImage;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.utils.tracking.Stats;
import com.bralevo.utils.reflection.Reflection;

import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.TextLayout;

public class G2DStacked extends G2D {
	/**
	 * One pool per command type. A command's dispose returns it to the matching pool of the
	 * G2DStacked passed in, so command objects are reused from frame to frame rather than
	 * allocated for each call.
	 */
	private ClearCommandPool cpClear = new ClearCommandPool();
	private ClipStartCommandPool cpClipStart = new ClipStartCommandPool();
	private ClipEndCommandPool cpClipEnd = new ClipEndCommandPool();
	private ImageCommandPool cpImage = new ImageCommandPool();
	private ImagePatchCommandPool cpImagePatch = new ImagePatchCommandPool();
	private DrawLineCommandPool cpDrawLine = new DrawLineCommandPool();
	private DrawRectCommandPool cpDrawRect = new DrawRectCommandPool();
	private DrawShapeCommandPool cpDrawShape = new DrawShapeCommandPool();
	private DrawTextCommandPool cpDrawText = new DrawTextCommandPool();
	/**
	 * Commands recorded in the frame in progress. After the swap in onFinish it briefly holds the
	 * previous frame's commands until they are released.
	 */
	private CommandStack stack = new CommandStack();
	/**
	 * Commands of the last finished frame, which pushCommand compares against position by
	 * position.
	 */
	private CommandStack lastStack = new CommandStack();
	/**
	 * Wrapped context that receives replayed commands; dispose disposes it as well.
	 */
	private G2D real;
	private G2D backstage;
	/**
	 * Index into lastStack of the command that the next pushed command is compared with; onStart
	 * sets it back to 0.
	 */
	private int iPointer;
	/**
	 * Set once a recorded command differs from the previous frame's command at the same index, or
	 * on a forced repaint; onFinish clears it at its end.
	 */
	private boolean dirty;
	/**
	 * Result of the last onFinish, kept after dirty has been reset so needRepaint can report it.
	 */
	private boolean needsToRepaint;
	
	public G2DStacked(G2D real) {
		this.real = real;
	}

	@Override
	public G2D backstage() {
		// Created on first use and cached. It wraps real's backstage in a separate recorder that
		// has its own stacks and pools.
		if (backstage == null) {
			backstage = new G2DStacked(real.backstage());
		}
		return backstage;
	}
	
	@Override
	public G2DCache cache(int width, int height) {
		// Passed straight to the real context, so drawing into the cache is neither recorded nor
		// compared.
		return real.cache(width, height);
	}

	@Override
	protected void onStart() {
		super.onStart();
		iPointer = 0;
		// Returns any leftover commands to their pools so the recording starts empty.
		clearStack(stack);
		// Emptying lastStack makes every comparison miss. Setting dirty also forces a replay when
		// the new frame records nothing and both lengths would be -1.
		if (Stage.isForceRepaint()) {
			clearStack(lastStack);
			dirty = true;
		}
	}
	
	@Override
	protected void onFinish() {
		super.onFinish();
		// Swap rather than copy: lastStack becomes this frame's recording, and stack receives the
		// previous frame so its commands can be released below.
		CommandStack swap = lastStack;
		lastStack = stack;
		stack = swap;
		// pushCommand only detects changed or extra commands. A frame with fewer commands matches
		// at every compared index, so the length check catches it. For example, previous len 5 and
		// new len 3 with all three matching still gives dirty. The single | evaluates both sides.
		needsToRepaint =
		dirty = stack.len != lastStack.len | dirty;
		if (dirty) {
			G2D rctx = real;
			// Resets the real state before starting. Each command then applies its own recorded
			// state during replay, so state left over from earlier drawing does not carry into the
			// frame.
			rctx.getState().set(G2DState.IDENTITY);
			rctx.start();
			// len is the index of the top element, not a count, so <= visits every recorded
			// command, indices 0 to len.
			for (int i = 0; i <= lastStack.len; i++) {
				final Command c = lastStack.get(i);
				c.replay(rctx);
			}
			rctx.finish();
		}
		// Releases the previous frame's commands to the pools. The frame just replayed stays in
		// lastStack for the next frame's comparisons.
		clearStack(stack);
		dirty = false;
	}
	
	@Override
	public boolean needRepaint() {
		// True when the last onFinish replayed onto real; it keeps that value until the next
		// onFinish.
		return needsToRepaint;
	}
	
	@Override
	public void dispose() {
		// Both recordings go back to the pools before the backstage and the real context are
		// disposed.
		clearStack(stack);
		clearStack(lastStack);
		if (backstage != null) {
			backstage.dispose();
			backstage = null;
		}
		real.dispose();
		super.dispose();
	}

	protected void clearStack(CommandStack stack) {
		// Loops on len rather than on pop returning null, so every element from the top down is
		// disposed. Each command's dispose puts it into this instance's pool of its type.
		while (stack.len >= 0) {
			final Command cmd = stack.pop();
			cmd.dispose(this);
		}
	}

	/**
	 * Called by every drawing override. Past the end of lastStack, get returns null and equals
	 * returns false, so an extra command marks the frame dirty. Once dirty, the remaining
	 * comparisons are skipped, but iPointer still advances.
	 */
	protected void pushCommand(Command cmd) {
		stack.push(cmd);
		final Command curCmd = lastStack.get(iPointer);
		if (!dirty && !cmd.equals(curCmd)) {
			dirty = true;
		}
		iPointer++;
	}
	
	@Override
	public void clipStart(float x, float y, float w, float h) {
		// The current drawing state is copied into the command, so later state changes on this
		// context do not alter what was recorded.
		Command cmd = cpClipStart.take(getState(), x, y, w, h);
		pushCommand(cmd);
	}
	
	@Override
	public void clipStart(Shape shape) {
		Command cmd = cpClipStart.take(getState(), shape);
		pushCommand(cmd);
	}
	
	@Override
	public void clipEnd() {
		Command cmd = cpClipEnd.take(getState());
		pushCommand(cmd);
	}
	
	@Override
	public void drawImage(Image img, float x, float y, float w, float h, 
	                      float sx, float sy, float sw, float sh) {
		Command cmd = cpImage.take(getState(), img, true, x, y, w, h, sx, sy, sw, sh);
		pushCommand(cmd);
	}
	
	@Override
	public void drawImage(Image img, float x, float y, float w, float h) {
		// Without a source rectangle the full image size is passed as the source. useSrc=false
		// selects the shorter replay overload, unless recalcImage switches it on for a sub-image.
		Command cmd = cpImage.take(getState(), img, false, x, y, w, h, 0, 0, img.width(), img.height());
		pushCommand(cmd);
	}
	
	@Override
	public void drawImage(Image img, float x, float y, float w, float h, Insets border,
	                      Insets insets, Repetition.XY repeat, float sx, float sy, float sw, float sh) {
		Command cmd = cpImagePatch.take(getState(), img, x, y, w, h, border, insets,
										repeat, sx, sy, sw, sh);
		pushCommand(cmd);
	}
	
	@Override
	public void clearRect(float x, float y, float w, float h) {
		Command cmd = cpClear.take(getState(), x, y, w, h);
		pushCommand(cmd);
	}
	
	@Override
	public void clear() {
		// Whole-surface clear sets only useRect=false. A reused command keeps its old rectangle
		// fields, which equals ignores in this mode.
		Command cmd = cpClear.take(getState(), false);
		pushCommand(cmd);
	}
	
	@Override
	public void drawLine(float x0, float y0, float x1, float y1) {
		Command cmd = cpDrawLine.take(getState(), x0, y0, x1, y1);
		pushCommand(cmd);
	}
	
	@Override
	public void strokeRect(float x, float y, float w, float h) {
		Command cmd = cpDrawRect.take(getState(), true, x, y, w, h);
		pushCommand(cmd);
	}
	
	@Override
	public void fillRect(float x, float y, float w, float h) {
		Command cmd = cpDrawRect.take(getState(), false, x, y, w, h);
		pushCommand(cmd);
	}
	
	@Override
	public void strokeShape(Shape shape) {
		Command cmd = cpDrawShape.take(getState(), true, shape);
		pushCommand(cmd);
	}
	
	@Override
	public void fillShape(Shape shape) {
		Command cmd = cpDrawShape.take(getState(), false, shape);
		pushCommand(cmd);
	}
	
	@Override
	public void fillText(TextLayout text, float x, float y) {
		Command cmd = cpDrawText.take(getState(), text, x, y, false);
		pushCommand(cmd);
	}
	
	@Override
	public void strokeText(TextLayout text, float x, float y) {
		Command cmd = cpDrawText.take(getState(), text, x, y, true);
		pushCommand(cmd);
	}
	
	/**
	 * Follows parent links until it reaches an image that is not a region; a region of a region of
	 * a canvas resolves to the canvas.
	 */
	static Image unwrapImageRegion(Image img) {
		return img.isSubimage() ? unwrapImageRegion(((Image.Region) img).parent()) : img;
	}
	
	/**
	 * Free list of reusable commands kept as an array stack. len is the index of the top free
	 * entry, or -1 when the pool is empty.
	 */
	protected static abstract class CommandPool<T extends Command> {
		int len = -1;
		/**
		 * The buffer has size+1 slots, so size is the highest usable index.
		 */
		int size = 15;
		T[] buffer = createBuffer(size + 1);

		protected abstract T[] createBuffer(int size);
		protected abstract T createNew(G2DState state);
		
		public CommandPool() {
		}
		
		@SuppressWarnings("unchecked")
		public T take(G2DState state) {
			final Command cmd;
			if (len == -1) {
				cmd = createNew(state.copy());
			} else {
				cmd = buffer[len];
				cmd.setState(state);
				cmd.stats = Stats.isActive();
				len--;
			}
			return (T) cmd;
		}
		
		public void release(T cmd) {
			// Grows before storing when the new index passes size. Sixteen releases fill slots 0
			// to 15; the seventeenth makes len 16, size doubles to 30, and the buffer becomes 31
			// slots.
			len++;
			if (len > size) {
				grow();
			}
			buffer[len] = cmd;
		}
		
		private void grow() {
			size <<= 1;
			T[] newBuf = createBuffer(size + 1);
			// The whole old buffer is copied, so existing indices keep their entries.
			System.arraycopy(buffer, 0, newBuf, 0, buffer.length);
			buffer = newBuf;
		}
	}
	/**
	 * Each concrete pool supplies the typed array and constructor for the base class, plus take
	 * overloads that fill the command's fields after the base take has set its state.
	 */
	protected static class ClearCommandPool extends CommandPool<ClearCommand> {
		@Override protected ClearCommand[] createBuffer(int size) { return new ClearCommand[size]; }
		@Override protected ClearCommand createNew(G2DState state) { return new ClearCommand(state); }

		public ClearCommand take(G2DState state, float x, float y, float w, float h) {
			ClearCommand cmd = take(state);
			cmd.set(true, x, y, w, h);
			return cmd;
		}

		public ClearCommand take(G2DState state, boolean useRect) {
			ClearCommand cmd = take(state);
			cmd.set(useRect);
			return cmd;
		}
	}
	protected static class ClipStartCommandPool extends CommandPool<ClipStartCommand> {
		@Override protected ClipStartCommand[] createBuffer(int size) { return new ClipStartCommand[size]; }
		@Override protected ClipStartCommand createNew(G2DState state) { return new ClipStartCommand(state); }

		public ClipStartCommand take(G2DState state, float x, float y, float w, float h) {
			ClipStartCommand cmd = take(state);
			// Rectangle mode drops the shape reference so a pooled command does not keep it.
			cmd.set(x, y, w, h);
			return cmd;
		}

		public ClipStartCommand take(G2DState state, Shape shape) {
			ClipStartCommand cmd = take(state);
			// Shape mode leaves the rectangle fields as they were; equals ignores them while
			// useShape is set.
			cmd.set(shape);
			return cmd;
		}
	}
	protected static class ClipEndCommandPool extends CommandPool<ClipEndCommand> {
		@Override protected ClipEndCommand[] createBuffer(int size) { return new ClipEndCommand[size]; }
		@Override protected ClipEndCommand createNew(G2DState state) { return new ClipEndCommand(state); }
	}
	protected static class ImageCommandPool extends CommandPool<ImageCommand> {
		@Override protected ImageCommand[] createBuffer(int size) { return new ImageCommand[size]; }
		@Override protected ImageCommand createNew(G2DState state) { return new ImageCommand(state); }
		
		public ImageCommand take(G2DState state, Image img, boolean useSrc, 
		                         float x, float y, float w, float h, 
		                         float sx, float sy, float sw, float sh) {
			ImageCommand cmd = take(state);
			cmd.set(img, useSrc, x, y, w, h, sx, sy, sw, sh);
			return cmd;
		}
	}
	protected static class ImagePatchCommandPool extends CommandPool<ImagePatchCommand> {
		@Override protected ImagePatchCommand[] createBuffer(int size) { return new ImagePatchCommand[size]; }
		@Override protected ImagePatchCommand createNew(G2DState state) { return new ImagePatchCommand(state); }
		
		public ImagePatchCommand take(G2DState state, Image img, float x, float y, float w, float h, Insets border, 
									  Insets insets, Repetition.XY repeat, float sx, float sy, float sw, float sh) {
			ImagePatchCommand cmd = take(state);
			cmd.set(img, x, y, w, h, border, insets, repeat, sx, sy, sw, sh);
			return cmd;
		}
	}
	protected static class DrawLineCommandPool extends CommandPool<DrawLineCommand> {
		@Override protected DrawLineCommand[] createBuffer(int size) { return new DrawLineCommand[size]; }
		@Override protected DrawLineCommand createNew(G2DState state) { return new DrawLineCommand(state); }
		
		public DrawLineCommand take(G2DState state, float x0, float y0, float x1, float y1) {
			DrawLineCommand cmd = take(state);
			cmd.set(x0, y0, x1, y1);
			return cmd;
		}
	}
	protected static class DrawRectCommandPool extends CommandPool<DrawRectCommand> {
		@Override protected DrawRectCommand[] createBuffer(int size) { return new DrawRectCommand[size]; }
		@Override protected DrawRectCommand createNew(G2DState state) { return new DrawRectCommand(state); }
		
		public DrawRectCommand take(G2DState state, boolean stroke, float x, float y, float w, float h) {
			DrawRectCommand cmd = take(state);
			cmd.set(stroke, x, y, w, h);
			return cmd;
		}
	}
	protected static class DrawShapeCommandPool extends CommandPool<DrawShapeCommand> {
		@Override protected DrawShapeCommand[] createBuffer(int size) { return new DrawShapeCommand[size]; }
		@Override protected DrawShapeCommand createNew(G2DState state) { return new DrawShapeCommand(state); }
		
		public DrawShapeCommand take(G2DState state, boolean stroke, Shape shape) {
			DrawShapeCommand cmd = take(state);
			cmd.set(stroke, shape);
			return cmd;
		}
	}
	protected static class DrawTextCommandPool extends CommandPool<DrawTextCommand> {
		@Override protected DrawTextCommand[] createBuffer(int size) { return new DrawTextCommand[size]; }
		@Override protected DrawTextCommand createNew(G2DState state) { return new DrawTextCommand(state); }
		
		public DrawTextCommand take(G2DState state, TextLayout text, float x, float y,
									boolean stroke) {
			DrawTextCommand cmd = take(state);
			cmd.set(text, x, y, stroke);
			return cmd;
		}
	}

	public G2D getReal() {
		return real;
	}
	
	@Override
	public String toString() {
		// Shows this recorder's simple class name followed by the wrapped context.
		return Reflection.simpleName(this) + " (" + real + ")";
	}
	
	/**
	 * Base of all recorded calls. It owns a private state copy; replay applies that state and then
	 * calls the matching G2D method, and dispose returns the command to its pool.
	 */
	abstract static class Command {
		// region Command types
		static final int CLEAR     = 1;
		/**
		 * The base equals compares only these values, so each subclass returns its own constant.
		 */
		static final int CLIPSTART = 2;
		static final int CLIPEND   = 3;
		static final int IMAGE     = 4;
		static final int IMAGEPATCH = 5;
		static final int DRAWLINE  = 6;
		static final int DRAWRECT  = 7;
		static final int DRAWSHAPE = 8;
		static final int DRAWTEXT  = 9;
		// endregion
		
		protected boolean stats = false;
		/**
		 * Owned by the command; setState copies values into it instead of replacing the reference.
		 */
		private G2DState state;
		
		public Command(G2DState state) {
			this.state = state;
			// Records whether stats tracking was active when the command was created; applyState
			// relies on this flag.
			stats = Stats.isActive();
		}
		public boolean activeStats() {
			return stats;
		}
		protected abstract int getType();
		public abstract void replay(G2D ctx);
		public abstract void dispose(G2DStacked parent);
		public void setState(G2DState state) {
			this.state.set(state);
		}
		protected final void applyState(G2D ctx) {
			// Temporarily sets the global stats activation to the flag recorded with the command
			// while the state is applied, then restores the caller's setting.
			final boolean stats = Stats.isActive();
			Stats.activate(activeStats());
			ctx.getState().set(state);
			Stats.activate(stats);
		}
		protected boolean equalsState(Command that) {
			return this.state.equals(that.state);
		}
		@Override public boolean equals(Object o) {
			// Compares only the type. Subclasses call this first and then cast, relying on equal
			// types meaning the same subclass. A null argument gives false, which pushCommand
			// relies on past the end of lastStack.
			return this == o || o != null && this.getType() == ((Command) o).getType();
		}
	}
	static class ClearCommand extends Command {
		boolean useRect;
		float x;
		float y;
		float w;
		float h;
		ClearCommand(G2DState state) { super(state); }
		@Override protected int getType() { return CLEAR; }
		public void set(boolean useRect) {
			this.useRect = useRect;
		}
		public void set(boolean useRect, float x, float y, float w, float h) {
			this.useRect = useRect;
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}
		@Override public void replay(G2D ctx) {
			applyState(ctx);
			if (useRect) {
				ctx.clearRect(x, y, w, h);
			} else {
				ctx.clear();
			}
		}
		@Override public void dispose(G2DStacked parent) {
			parent.cpClear.release(this);
		}
		@Override public boolean equals(Object o) {
			boolean result = false;
			if (super.equals(o)) {
				ClearCommand that = (ClearCommand) o;
				if (this.useRect == that.useRect) {
					// In whole-clear mode the rectangle fields are ignored.
					if (!this.useRect
					|| that.x == this.x && that.y == this.y && that.w == this.w && that.h == this.h) {
						result = this.equalsState(that);
					}
				}
			}
			return result;
		}
		@Override public int hashCode() {
			int result = useRect ? 1 : 0;
			result = 31 * result + (x != 0f ? Float.floatToIntBits(x) : 0);
			result = 31 * result + (y != 0f ? Float.floatToIntBits(y) : 0);
			result = 31 * result + (w != 0f ? Float.floatToIntBits(w) : 0);
			result = 31 * result + (h != 0f ? Float.floatToIntBits(h) : 0);
			return result;
		}
	}
	
	static class ClipStartCommand extends Command {
		Shape shape;
		float x;
		float y;
		float w;
		float h;
		boolean useShape;
		ClipStartCommand(G2DState state) { super(state); }
		@Override protected int getType() { return CLIPSTART; }
		public void set(float x, float y, float w, float h) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			this.shape = null;
			this.useShape = false;
		}
		public void set(Shape shape) {
			this.shape = shape;
			this.useShape = true;
		}
		@Override public void replay(G2D ctx) {
			applyState(ctx);
			if (useShape) {
				ctx.clipStart(shape);
			} else {
				ctx.clipStart(x, y, w, h);
			}
		}
		@Override public String toString() {
			return "ClipStartCommand{" +
			"shape=" + shape +
			", x=" + x +
			", y=" + y +
			", w=" + w +
			", h=" + h +
			", useShape=" + useShape +
			'}';
		}
		@Override public void dispose(G2DStacked parent) {
			this.shape = null;
			parent.cpClipStart.release(this);
		}
		@Override public boolean equals(Object o) {
			boolean result = false;
			if (super.equals(o)) {
				ClipStartCommand that = (ClipStartCommand) o;
				if (this.useShape == that.useShape) {
					// In shape mode this shape's equals is called, so a command recorded with a
					// null shape would throw here.
					if (this.useShape ? this.shape.equals(that.shape)
					: that.x == this.x && that.y == this.y && that.w == this.w && that.h == this.h) {
						result = this.equalsState(that);
					}
				}
			}
			return result;
		}
		@Override public int hashCode() {
			int result = useShape ? 1 : 0;
			result = 31 * result + (x != 0f ? Float.floatToIntBits(x) : 0);
			result = 31 * result + (y != 0f ? Float.floatToIntBits(y) : 0);
			result = 31 * result + (w != 0f ? Float.floatToIntBits(w) : 0);
			result = 31 * result + (h != 0f ? Float.floatToIntBits(h) : 0);
			return result;
		}
	}
	
	static class ClipEndCommand extends Command {
		ClipEndCommand(G2DState state) { super(state); }
		@Override protected int getType() { return CLIPEND; }
		/**
		 * Only the type is compared, so any two clip-end commands are equal whatever their
		 * recorded state.
		 */
		@Override public boolean equals(Object o) { return super.equals(o); }
		@Override public void replay(G2D ctx) {
			applyState(ctx);
			ctx.clipEnd();
		}
		@Override public void dispose(G2DStacked parent) {
			parent.cpClipEnd.release(this);
		}
	}
	
	static class ImageCommand extends Command {
		Image img;
		float x;
		float y;
		float w;
		float h;
		float sx;
		float sy;
		float sw;
		float sh;
		boolean useSrc;
		public ImageCommand(G2DState state) { super(state); }
		@Override protected int getType() { return IMAGE; }
		public void set(Image img, boolean useSrc, float x, float y, float w, float h, 
		                float sx, float sy, float sw, float sh) {
			this.img = img;
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			this.sx = sx;
			this.sy = sy;
			this.sw = sw;
			this.sh = sh;
			this.useSrc = useSrc;
			// The sub-image is resolved at once, so the stored command always refers to a root
			// image, and both comparison and replay use root coordinates.
			recalcImage();
		}
		// Resolves nested sub-images to the root image, translating the source rectangle.
		void recalcImage() {
			// Example: a region at (10,20) of size 50x40, drawn without a source, arrives with
			// sx=0, sy=0, sw=50, sh=40 and useSrc=false. It ends with sx=10, sy=20, sw=50, sh=40,
			// useSrc=true and img set to the parent.
			if (img.isSubimage()) {
				Image.Region reg = (Image.Region) img;
				Image parent = reg.parent();

				sx += reg.x();
				sy += reg.y();
				
				if (!useSrc) {
					sw = reg.width();
					sh = reg.height();
					useSrc = true;
				} else {
					// When a source rectangle was given, its size is clamped to the region's size.
					sw = Math.min(reg.width(), sw);
					sh = Math.min(reg.height(), sh);
				}
				
				img = parent;
				// Recursion handles nested regions, adding each level's offset until a root image
				// is reached.
				recalcImage();
			}
		}
		@Override
		public void dispose(G2DStacked parent) {
			this.img = null;
			parent.cpImage.release(this);
		}
		@Override public void replay(G2D ctx) {
			applyState(ctx);
			if (useSrc) {
				ctx.drawImage(img, x, y, w, h, sx, sy, sw, sh);
			} else {
				ctx.drawImage(img, x, y, w, h);
			}
			// Clearing the canvas's dirty flag after drawing means the next frame's equals sees
			// the canvas as changed only if it was drawn to again. img is already the root image
			// here, so the cast is direct.
			if (img != null) {
				 if (img.isCanvasImage()) {
					((CanvasImage) img).canvas().clearDirty();
				}
			}
		}
		@Override public boolean equals(Object o) {
			boolean result;
 			if (!super.equals(o)) {
				result = false;
 			} else {
				ImageCommand that = (ImageCommand) o;
				if (this.useSrc != that.useSrc) {
					result = false;
				} else if (that.x != this.x
						|| that.y != this.y
						|| that.w != this.w
						|| that.h != this.h) {
					result = false;
				} else if (!(this.img != null ? this.img.equals(that.img) : that.img == null)) {
					result = false;
				} else if (this.useSrc
						&& (that.sx != this.sx
						|| that.sy != this.sy
						|| that.sw != this.sw
						|| that.sh != this.sh)) {
					result = false;
				} else if (this.img != null && this.img.isCanvasImage() && ((CanvasImage) this.img).canvas().isDirty()) {
					result = false;
				} else if (this.img instanceof VideoImage) {
					result = false;
				} else {
					result = this.equalsState(that);
				}
 			}
			return result;
		}
	}
	static class ImagePatchCommand extends Command {
		Image img;
		float x;
		float y;
		float w;
		float h;
		float sx;
		float sy;
		float sw;
		float sh;
		Insets border;
		Insets insets;
		Repetition.XY repeat;

		public ImagePatchCommand(G2DState state) { super(state); }
		@Override protected int getType() { return IMAGEPATCH; }
		public void set(Image img, 
		                float x, float y, float w, float h, 
		                Insets border, Insets insets, Repetition.XY repeat,
		                float sx, float sy, float sw, float sh) {
			this.img = img;
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			this.sx = sx;
			this.sy = sy;
			this.sw = sw;
			this.sh = sh;
			this.border = border;
			this.insets = insets;
			this.repeat = repeat;
		}
		
		/**
		 * Empty and not called. Patch commands keep sub-images as given, which is why replay and
		 * equals unwrap them to the root canvas.
		 */
		void recalcImage() {
		}
		
		@Override
		public void dispose(G2DStacked parent) {
			// References are dropped so pooled commands do not keep images or insets reachable.
			this.img = null;
			this.border = null;
			this.insets = null;
			parent.cpImagePatch.release(this);
		}
		@Override public void replay(G2D ctx) {
			applyState(ctx);
			ctx.drawImage(img, x, y, w, h, border, insets, repeat, sx, sy, sw, sh);
			if (img != null) {
				 if (img.isCanvasImage()) {
					CanvasImage ci;
					// A region's dirty flag lives on its root canvas, so the region is unwrapped
					// before clearing.
					if (img.isSubimage()) {
						ci = (CanvasImage) unwrapImageRegion(img);
					} else {
						ci = (CanvasImage) img;
					}
					ci.canvas().clearDirty();
				}
			}
		}
		@Override public boolean equals(Object o) {
			boolean result = false;
			if (super.equals(o)) {
				ImagePatchCommand that = (ImagePatchCommand) o;
				if ((this.img != null ? this.img.equals(that.img) : that.img == null)
						&& that.h == this.h
						&& that.w == this.w
						&& that.x == this.x
						&& that.y == this.y
						&& that.sh == this.sh
						&& that.sw == this.sw
						&& that.sx == this.sx
						&& that.sy == this.sy
						&& (this.border != null ? this.border.equals(that.border) : that.border == null)
						&& (this.insets != null ? this.insets.equals(that.insets) : that.insets == null)
						&& (this.repeat != null ? this.repeat.equals(that.repeat) : that.repeat == null)) {
					// A dirty root canvas returns the false result, forcing a replay, in the same
					// way as in ImageCommand.
					if (this.img != null && this.img.isCanvasImage()) {
						CanvasImage ci;
						if (this.img.isSubimage()) {
							ci = (CanvasImage) unwrapImageRegion(img);
						} else {
							ci = (CanvasImage) this.img;
						}
						if (ci.canvas().isDirty()) {
							return result;
						}
					}
					result = this.equalsState(that);
				}
			}
			return result;
		}
	}
	
	static class DrawLineCommand extends Command {
		float x0;
		float y0;
		float x1;
		float y1;
		DrawLineCommand(G2DState gc) { super(gc); }
		@Override protected int getType() { return DRAWLINE; }
		public void set(float x0, float y0, float x1, float y1) {
			this.x0 = x0;
			this.y0 = y0;
			this.x1 = x1;
			this.y1 = y1;
		}
		@Override public void replay(G2D ctx) {
			this.applyState(ctx);
			ctx.drawLine(x0, y0, x1, y1);
		}
		@Override public void dispose(G2DStacked parent) {
			parent.cpDrawLine.release(this);
		}
		@Override public boolean equals(Object o) {
			boolean result = false;
			if (super.equals(o)) {
				DrawLineCommand that = (DrawLineCommand) o;
				if (this.x0 == that.x0
				&&  this.y0 == that.y0
				&&  this.x1 == that.x1
				&&  this.y1 == that.y1) {
					result = this.equalsState(that);
				}
			}
			return result;
		}
		@Override public int hashCode() {
			int result = x0 != 0f ? Float.floatToIntBits(x0) : 0;
			result = 31 * result + (y0 != 0f ? Float.floatToIntBits(y0) : 0);
			result = 31 * result + (x1 != 0f ? Float.floatToIntBits(x1) : 0);
			result = 31 * result + (y1 != 0f ? Float.floatToIntBits(y1) : 0);
			return result;
		}
	}
	
	static class DrawRectCommand extends Command {
		boolean stroke;
		float x;
		float y;
		float w;
		float h;
		DrawRectCommand(G2DState state) { super(state); }
		@Override protected int getType() { return DRAWRECT; }
		public void set(boolean stroke, float x, float y, float w, float h) {
			this.stroke = stroke;
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}
		@Override public void replay(G2D ctx) {
			this.applyState(ctx);
			if (stroke) {
				ctx.strokeRect(x, y, w, h);
			} else {
				ctx.fillRect(x, y, w, h);
			}
		}
		@Override public void dispose(G2DStacked parent) {
			parent.cpDrawRect.release(this);
		}
		@Override public boolean equals(Object o) {
			boolean result = false;
			if (super.equals(o)) {
				DrawRectCommand that = (DrawRectCommand) o;
				if (this.stroke == that.stroke) {
					if (that.x == this.x
					&&  that.y == this.y
					&&  that.w == this.w
					&&  that.h == this.h) {
						result = this.equalsState(that);
					}
				}
			}
			return result;
		}
		@Override public int hashCode() {
			int result = stroke ? 1 : 0;
			result = 31 * result + (x != 0f ? Float.floatToIntBits(x) : 0);
			result = 31 * result + (y != 0f ? Float.floatToIntBits(y) : 0);
			result = 31 * result + (w != 0f ? Float.floatToIntBits(w) : 0);
			result = 31 * result + (h != 0f ? Float.floatToIntBits(h) : 0);
			return result;
		}
	}
	
	static class DrawShapeCommand extends Command {
		boolean stroke;
		Shape shape;
		DrawShapeCommand(G2DState gc) { super(gc); }
		@Override protected int getType() { return DRAWSHAPE; }
		public void set(boolean stroke, Shape shape) {
			this.stroke = stroke;
			this.shape = shape;
		}
		@Override public void replay(G2D ctx) {
			this.applyState(ctx);
			if (stroke) {
				ctx.strokeShape(shape);
			} else {
				ctx.fillShape(shape);
			}
		}
		@Override public void dispose(G2DStacked parent) {
			this.shape = null;
			parent.cpDrawShape.release(this);
		}
		@Override public boolean equals(Object o) {
			boolean result = false;
			if (super.equals(o)) {
				DrawShapeCommand that = (DrawShapeCommand) o;
				// This shape's equals is called, so a non-null shape is required.
				if (this.stroke == that.stroke
				&&  this.shape.equals(that.shape)) {
					result = this.equalsState(that);
				}
			}
			return result;
		}
		@Override public int hashCode() {
			int result = stroke ? 1 : 0;
			// Calls shape.hashCode, so this also needs a non-null shape.
			result = 31 * result + shape.hashCode();
			return result;
		}
	}
	
	static class DrawTextCommand extends Command {
		boolean stroke;
		TextLayout text;
		float x;
		float y;
		DrawTextCommand(G2DState state) { super(state); }
		@Override protected int getType() { return DRAWTEXT; }
		public void set(TextLayout text, float x, float y, boolean stroke) {
			this.text = text;
			this.x = x;
			this.y = y;
			this.stroke = stroke;
		}
		@Override public void replay(G2D ctx) {
			this.applyState(ctx); 
			if (stroke) {
				ctx.strokeText(text, x, y);
			} else {
				ctx.fillText(text, x, y);
			}
		}
		@Override public void dispose(G2DStacked parent) {
			this.text = null;
			parent.cpDrawText.release(this);
		}
		@Override public boolean equals(Object o) {
			boolean result = false;
			if (super.equals(o)) {
				DrawTextCommand that = (DrawTextCommand) o;
				if (that.stroke == this.stroke
				&&  that.x == this.x
				&&  that.y == this.y
				&&  this.text.equals(that.text)) {
					result = this.equalsState(that);
				}
			}
			return result;
		}
		/**
		 * text is left out, but equal commands still share stroke, x and y, so their hashes match.
		 */
		@Override public int hashCode() {
			int result = stroke ? 1 : 0;
			result = 31 * result + (x != 0f ? Float.floatToIntBits(x) : 0);
			result = 31 * result + (y != 0f ? Float.floatToIntBits(y) : 0);
			return result;
		}
	}

	/**
	 * Array stack of recorded commands. get reads by index without popping, which pushCommand uses
	 * for comparison.
	 */
	protected static class CommandStack {
		int len = -1;
		int size = 15;
		Command[] buffer = new Command[size + 1];
		
		public Command pop() {
			// Returns null on an empty stack and leaves len at -1.
			return len == -1 ? null : (buffer[len--]);
		}
		
		public void push(Command state) {
			len++;
			// Grows the same way as CommandPool: the capacity doubles once the index passes size.
			if (len > size) {
				grow();
			}
			buffer[len] = state;
		}
		
		private void grow() {
			size *= 2;
			Command[] newBuf = new Command[size + 1];
			System.arraycopy(buffer, 0, newBuf, 0, buffer.length);
			buffer = newBuf;
		}
		
		public Command get(int idx) {
			// Returns null past the top, which pushCommand treats as no previous command. Slots
			// above len may still hold entries from earlier use, and get never returns them.
			return idx > len ? null : buffer[idx];
		}
		
		public void clear() {
			// Resets the length only. The commands are not returned to their pools; clearStack
			// does that.
			len = -1;
		}
	}
}
