/*
 * Draws a vertical strip of reel symbols and drives it through spin, stop, roll and cancel by
 * chaining ReelAnimator steps with Animation.Action callbacks that update a shared State and fire
 * animation events. The Painter keeps the sequence index of the top visible row plus a sub-symbol
 * pixel offset; rolling changes that offset, and whole symbols are folded into the index. Incut
 * decides which symbol id each painted row shows, taking replaced symbols or a window of the
 * pending sequence before the applied one. A stop is meant to follow a spin, since it ends the
 * spin animation and fires START if the reel never got past its tilt.
 */
package com.bralevo.ngm.games.common.slot.ui.widgets.reels;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.common.Dir;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.collections.Loop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import playn.core.Image;

/**
 * Basic reel implementation.
 */
public class ReelWidget extends AbstractReel {

	//internal animations
	protected Animation spinAnimation, stopAnimation, rollAnimation;

	protected Painter painter;
	protected ReelAnimator animator;

	protected int visibles;
	protected float shift;
	protected State state;

	protected List<Integer> hidden;

	private int[] replacedSymbols;

	public ReelWidget() {
		// All three fields share one no-op animation, so stop() and cancel() can stop them before
		// any real animation was started.
		spinAnimation = stopAnimation = rollAnimation = new Animation.Noop();
		this.visibles = 3;

		this.state = new State();

		this.painter = new Painter();
		this.animator = new ReelAnimator(this);
		this.hidden = new ArrayList<>();
		// Entries are ignored until replaceSymbol sets incut.replaceFrom, which starts at -1.
		this.replacedSymbols = new int[visibles];
	}

	@Override
	public void setup(JMObject<JMNode> cfg) {
		super.setup(cfg);

		// visible symbols count
		Integer height = cfg.getInt("height");
		if (height == null) {
			height = SlotGame.config().getDisplayHeight();
		}
		// Besides the row count, this reallocates and clears the replacement array.
		this.setVisibleCount(height);
	}

	@Override
	public void spin(Dir direction, int reelIndex, int startDelay) {
		super.spin(direction, reelIndex, startDelay);

		State st = this.state;
		// The action leaves IDLE here, so isSpinning() is true already during the start delay and
		// tilt.
		st.setAction(Action.START_TILT);
		st.setDir(direction);
		st.setSpeed(this.getRotationConfig().getSpeed());

		Animation.Sequence seq = new Animation.Sequence();
		if (this.getRotationConfig().getStartTiltDuration() > 0) {
			//starting tilt for reels
			seq.add(new Animation.Delay(this.getRotationConfig().getStartTiltDelay() * reelIndex));
			seq.add(this.animator.rollback(this.getRotationConfig().getStartTiltSize(), this.getRotationConfig().getStartTiltDuration()));
		}
		if (startDelay > 0) {
			seq.add(new Animation.Delay(startDelay));
		}
		// START fires only after the tilt and start delay, right before the open-ended spin step.
		seq.add(this.startEvent());
		seq.add(this.animator.spin());
		(this.spinAnimation = seq).start();
	}

	public void clearReplacements() {
		// -1 in a slot means that visible row keeps its sequence symbol; replaceFrom -1 turns off
		// the replacement branch in Incut.apply.
		Arrays.fill(replacedSymbols, -1);
		painter.incut.replaceFrom = -1;
	}

	@Override
	public void replaceSymbol(int posIdx, int symId) {
		// Only an idle reel takes replacements; the current index becomes the base, so posIdx 0 is
		// the top visible row and out-of-range positions are ignored.
		if (!this.isSpinning()) {
			if (posIdx >= 0 && posIdx < getVisibleCount()) {
				painter.incut.replaceFrom = painter.getIndex();
				replacedSymbols[posIdx] = symId;
			}
		}
	}

	@Override
	public void stop(int stopIndex, int stopDelay, boolean anticipate) {
		float timeToStop = this.getTimeToStop(anticipate);
		Animation.Sequence seq = new Animation.Sequence();
		if (anticipate) {
			// The speed change is clamped to [0, acceleration duration]: anticipation 2000, time
			// to stop 800 and acceleration 500 give min(1200, 500) = 500.
			float speedUpDuration = Math.max(0.0f, Math.min(this.getRotationConfig().getAnticipationTime() - timeToStop, this.getRotationConfig().getAnticipationAccDuration()));
			// Waiting anticipationTime less than stopDelay opens the anticipation phase; the group
			// pairs the speed change with the remaining anticipation time.
			seq.addDelay(stopDelay - this.getRotationConfig().getAnticipationTime());
			seq.add(new Animation.Group(//
					this.animator.speedChange(this.state.getSpeed() * this.getRotationConfig().getAnticipationStartSpeed(), this.state.getSpeed() * this.getRotationConfig().getAnticipationEndSpeed(), speedUpDuration), //
					new Animation.Delay(this.getRotationConfig().getAnticipationTime() - timeToStop)//
			));
		} else {
			// timeToStop is the estimated length of the stopping steps, so waiting stopDelay minus
			// it aims the landing at about stopDelay.
			seq.addDelay(stopDelay - timeToStop);
		}
		// The steps run in order: end the spin, reach a clear position, land on stopIndex with the
		// end tilt, apply any pending sequence only once landed, fire after-spin, turn blur off
		// and fire rollback, roll back the tilt, reset the painter to stopIndex, then go IDLE and
		// fire STOP.
		seq.add(new Animation.Action() {
			@Override
			public void run() {
				ReelWidget.this.spinAnimation.stop();
				if (ReelWidget.this.state.getAction() != ReelWidget.Action.SPIN_START) {
					//always fire Action.SPIN_START
					ReelWidget.this.startEvent().run();
				}
			}
		}).add(this.animator.spinToClearpos()//
		).add(this.animator.spinToSymbol(stopIndex, this.getRotationConfig().getEndTiltSize(), this.getRotationConfig().getEndTiltSpeed())//
		).add(this.applySequenceEvent()//
		).add(this.afterSpinEvent()//
		).add(this.beforeRollbackEvent()//
		).add(this.animator.rollback(this.getRotationConfig().getEndTiltSize(), this.getRotationConfig().getEndTiltDuration())//
		).add(this.resetPainterEvent(stopIndex)//
		).add(this.stopEvent());
		(this.stopAnimation = seq).start();
	}

	public void roll(float offset, float speed, int duration) {
		// Kept in a field so cancel() can stop it; it runs apart from spin and stop.
		this.rollAnimation = this.animator.roll(offset, speed, duration);
		this.rollAnimation.start();
	}

	@Override
	public void cancel() {
		// A roll is stopped even on an idle reel; the rest runs only while spinning.
		this.rollAnimation.stop();
		if (this.isSpinning()) {
			clearReplacements();
			this.cancelAnimation();
			//reset painter
			this.canBlur = false;
			// Snaps the offset back to the stored shift and turns off the incut window at the
			// current index.
			this.painter.reset();
			//update state
			this.state.setAction(Action.IDLE);
			//fire Action.STOP
			this.fireEvent(AnimationEvent.Type.STOP.getInstance());
		}
	}

	protected void cancelAnimation() {
		this.spinAnimation.stop();
		this.stopAnimation.stop();
	}

	@Override
	public void setIndex(int index) {
		this.painter.reset(index);
	}

	public int getIndex() {
		return this.painter.getIndex();
	}

	@Override
	public boolean isSpinning() {
		return this.state.getAction() != Action.IDLE;
	}

	public int getVisibleCount() {
		return this.visibles;
	}

	public void setVisibleCount(int value) {
		if (this.visibles != value) {
			this.visibles = value;
		}
		
		// Reallocated even when the count is unchanged, so every call also drops replacements.
		this.replacedSymbols = new int[value];
		this.clearReplacements();
	}

	/**
	 * Shift of the reel in parts of symbol height, signed by the spinning direction.
	 */
	public float getShift() {
		// The shift is stored unsigned and negated for upward spinning.
		return this.state.getDir().isDown() ? this.shift : -this.shift;
	}

	public void setShift(float value) {
		// Keeps only the fraction of a symbol: 2.25 becomes 0.25, and -1.25 becomes -0.25 since
		// Java's remainder keeps the sign.
		this.shift = value % 1.0f;
	}

	@Override
	public int getTimeToStop(boolean anticipation) {
		// Time per symbol (animator duration over speed) times the symbols still to travel:
		// duration 100, speed 2, 3 visible, shift 0, end tilt 0.5 give 50 × 5.5 = 275;
		// anticipation with end speed 0.5 makes it 550, truncated to int.
		float t = ReelAnimator.getDuration() / this.getRotationConfig().getSpeed() * (this.getVisibleCount() + 2 + this.getShift() + this.getRotationConfig().getEndTiltSize());
		if (anticipation) {
			t /= this.getRotationConfig().getAnticipationEndSpeed();
		}
		return (int) t;
	}



	@Override
	public void hideSymbol(int index) {
		Integer pos = index;
		// Positions are visible rows (0 is top); duplicates are skipped so one showSymbol call
		// fully unhides a row.
		if (!this.hidden.contains(pos)) {
			this.hidden.add(pos);
		}
	}

	@Override
	public void showSymbol(int index) {
		// Boxing selects remove(Object), not remove(int index).
		this.hidden.remove(Integer.valueOf(index));
	}

	@Override
	public void showAllSymbols() {
		this.hidden.clear();
	}

	public State getState() {
		return this.state;
	}

	//////////////////////////////////////////////////////

	protected int getSymbolWidth() {
		// Symbol 0 serves as the size reference for every symbol, measured without its insets and
		// using the blurred slice while blur is on.
		Slice slice = this.getSymbolSlice(0);
		Insets ins = slice.getInsets();
		return (int) (slice.width() - (ins != null ? ins.width() : 0.0f));
	}

	protected int getSymbolHeight() {
		Slice slice = this.getSymbolSlice(0);
		Insets ins = slice.getInsets();
		return (int) (slice.height() - (ins != null ? ins.height() : 0.0f));
	}

	protected Animation.Action startEvent() {
		return new Animation.Action() {

			@Override
			public void run() {
				ReelWidget.this.canBlur = true;
				ReelWidget.this.state.setAction(ReelWidget.Action.SPIN_START);
				ReelWidget.this.fireEvent(AnimationEvent.Type.START.getInstance());
			}
		};
	}

	protected Animation.Action stopEvent() {
		return new Animation.Action() {

			@Override
			public void run() {
				ReelWidget.this.state.setAction(ReelWidget.Action.IDLE);
				ReelWidget.this.fireEvent(AnimationEvent.Type.STOP.getInstance());
			}
		};
	}

	protected Animation.Action beforeRollbackEvent() {
		return new Animation.Action(){

			@Override
			public void run() {
				ReelWidget.this.canBlur = false;
				ReelWidget.this.fireEvent(ReelRollBackEvent.getInstance());
			}
		};
	}

	protected Animation.Action afterSpinEvent() {
		return new Animation.Action() {
			@Override
			public void run() {
				ReelWidget.this.fireEvent(new AfterReelSpinEvent(ReelWidget.this));
			}
		};
	}

	protected Animation.Action applySequenceEvent(){
		return  new Animation.Action() {
			@Override
			public void run() {
				ReelWidget.this.applySequence();
			}
		};
	}

	protected Animation.Action resetPainterEvent(final int index) {
		return new Animation.Action() {

			@Override
			public void run() {
				ReelWidget.this.painter.reset(index);
			}
		};
	}

	@Override
	protected void paintSymbols(G2D g2d) {
		this.painter.paint(g2d);
	}

	//////////////////////////////////////////////////////

	@Override
	public Float getAspectRatio() {
		if (super.getAspectRatio() == null) {
			// Computed once and cached: symbol width over the height of all visible rows, so 200 ×
			// 150 symbols with 3 rows give 200 / 450 ≈ 0.444.
			this.setAspectRatio(this.getSymbolWidth() / ((float) this.getSymbolHeight() * this.getVisibleCount()));
		}
		return super.getAspectRatio();
	}

	protected float computePrefHeight(float width) {
		// -1 means no constraint, giving the natural size of all visible rows.
		return width == -1 ? this.getSymbolHeight() * this.getVisibleCount() : width / this.getAspectRatio();
	}

	protected float computePrefWidth(float height) {
		return height == -1 ? this.getSymbolWidth() : this.getAspectRatio() * height;
	}

	//-------------------------------------------------------------------------
	// Painter
	//-------------------------------------------------------------------------

	public class Painter {

		protected IndexComparator cmp;
		protected Incut incut;

		/**
		 * Scratch lists reused on every ordered paint to avoid allocation.
		 */
		protected List<Integer> indexes;
		protected List<Integer> symbolIds;

		protected int index;
		/**
		 * Held in unscaled symbol pixels, as returned by getSymbolHeight.
		 */
		protected float offsetY;

		public Painter() {
			this.cmp = new IndexComparator();
			this.incut = new Incut();
			this.indexes = new ArrayList<>();
			this.symbolIds = new ArrayList<>();
		}

		public int size() {
			return sequence.size();
		}

		public float getOffsetY() {
			return this.offsetY;
		}

		/**
		 * Also changing index if needed 
		 */
		public void setOffsetY(float oy) {
			if (this.offsetY != oy) {
				int h = getSymbolHeight();
				// Whole symbols move the index: with h 100, 250 gives index minus 2 and offset 50;
				// -250 truncates to -2, so index plus 2 and offset -50.
				if (Math.abs(oy) >= h) {
					int symbols = (int) (oy / h);
					setIndex(getIndex() - symbols);
					oy -= symbols * h;
				}
				this.offsetY = oy;
			}
		}

		public int getIndex() {
			return this.index;
		}

		private void setIndex(int index) {
			this.index = index;
			//drop replacements once the reel moved too far from them
			if (incut.replaceFrom >= 0) {
				// With 3 visible rows and replaceFrom 10, reaching index 14 or 6 drops all
				// replacements.
				if (Math.abs(index - incut.replaceFrom) >= getVisibleCount() + 1) {
					clearReplacements();
				}
			}
		}

		public void reset(int toIndex) {
			setIndex(toIndex);
			reset();
		}

		public void reset() {
			// setOffsetY ignores an unchanged value; zeroing count disables the incut window.
			this.setOffsetY(shift * getSymbolHeight());
			painter.incut.count = 0;
			painter.incut.offset = 0;
		}

		public void roll(float offset) {
			// Down spinning increases the offset, which moves the index toward lower sequence
			// positions.
			this.setOffsetY(this.getOffsetY() + (state.getDir().isUp() ? -offset : offset));
		}

		/**
		 * Rolls by the offset multiplied by the coefficient
		 */
		public void roll(float offset, float coefficient) {
			this.roll(offset * coefficient);
		}

		public void paint(G2D g2d) {
			//symbol size scaled to the widget height
			float symbolHeight = height() / (float) getVisibleCount();
			// Converts offsets from source symbol pixels to widget pixels.
			float ratio = symbolHeight / (float) getSymbolHeight();
			float offset = this.getOffsetY() * ratio;

			// One extra row above and below the visible ones covers partially shown symbols.
			int from = this.getIndex() - 1;
			int len = getVisibleCount() + 2;
			//when we roll, index can be changed to below 1px and we need to show previous symbol
			int shift = 0;

			// A positive offset would leave a gap on top, so drawing starts one row earlier:
			// offset 30 with rows of 100 becomes -70; shift keeps hidden positions tied to the
			// same sequence rows.
			if (offset > 0) {
				offset -= symbolHeight;
				from--;
				len++;
				shift--;
			} else if (offset < 0) {
				len++;
			}
			// Rows are collected, hidden ones as null ids, then sorted by symbol order so higher
			// orders paint last and overlap lower ones; the stable sort keeps equal orders top to
			// bottom.
			if (ordered) {
				//order symbol in proper way. Sort only visible symbols
				indexes.clear();
				symbolIds.clear();
				//runner int
				int i = -1;
				int seqIndex, to = from + len;
				for (seqIndex = from; seqIndex < to; seqIndex++) {
					if (isHidden(i + shift)) {
						symbolIds.add(null);
					} else {
						symbolIds.add(incut.apply(seqIndex));
						indexes.add(i);
					}
					i++;
				}

				//sorting from low order to high
				Collections.sort(indexes, cmp);

				int w = MathUtils.round(width());
				int h = MathUtils.round(symbolHeight);
				int size = indexes.size();
				for (int idx = 0; idx < size; idx++) {
					int pos = indexes.get(idx);
					// symbolIds starts at row -1, hence the +1.
					Slice slice = getSymbolSlice(symbolIds.get(pos + 1));
					paintSymbol(g2d, slice, pos, w, h, offset, symbolHeight);
				}
			} else {
				int w = MathUtils.round(width());
				int h = MathUtils.round(symbolHeight);
				int i = -1;
				for (int seqIndex = from, to = from + len; seqIndex < to; seqIndex++) {
					if (!isHidden(i + shift)) {
						Slice slice = getSymbolSlice(incut.apply(seqIndex));
						paintSymbol(g2d, slice, i, w, h, offset, symbolHeight);
					}
					i++;
				}
			}

		}

		protected boolean isHidden(int pos) {
			// The emptiness check skips boxing and searching in the common case.
			return !hidden.isEmpty() && hidden.contains(Integer.valueOf(pos));
		}

		protected void paintSymbol(G2D g2d,//
				Slice slice,//
				int pos,//
				float w,//
				float h,//
				float offset,//
				float symbolHeight//
		) {
			Image image = slice.getImage();
			// Images still loading are skipped for this frame.
			if (!image.isReady()) {
				return;
			}
			float tx = 0.0f;
			float ty = MathUtils.round(pos * symbolHeight + offset);
			//target symbol dimensions: equal to container dimensions 
			float tw = w;
			float th = h;
			//source (image) rectangle
			float sx = 0.0f;
			float sy = 0.0f;
			float sw = image.width();
			float sh = image.height();
			//translate and scale properly if configured insets
			Insets ins = slice.getInsets();
			// Insets are margins around the symbol area; they are scaled like the symbol and
			// extend the target up and left, so a 120-high slice with 10 top and bottom and a 100
			// row draws 120 high from 10 above.
			if (!ins.isEmpty()) {
				//ratios of target size to the symbol size without insets
				float rx = w / (slice.width() - ins.width());
				float ry = h / (slice.height() - ins.height());
				//position adjustment
				ty -= (ins.top() * ry);
				tx -= (ins.left() * rx);
				//size adjustment
				tw += (ins.width() * rx);
				th += (ins.height() * ry);
			}
			//if local coordinates out of parent's reel rect
			if (ty <= -th || ty > height()) {
				return;
			}
			if (ty < 0) {//top (first) symbol
				// Crops the hidden top in image pixels: image 200, th 100, ty -30 give cut -60,
				// source from 60 with height 140, drawn 70 high at 0.
				float cut = (image.height() * ty) / th;
				sw = image.width();
				sh = MathUtils.ifloor(image.height() + cut);
				th += ty;
				if (th > 0 && sh > 0) {
					ty = 0;
					g2d.drawImage(image, tx, ty, tw, th, sx, -cut, sw, sh);
				}
			} else if (ty + th > height()) {//bottom (last) symbol
				// Widget 300, ty 250, th 100 give cut 50: source height 200 − 100 = 100 and target
				// 50.
				float cut = ty + th - height();
				sw = image.width();
				sh = image.height() - (image.height() * cut) / th;
				th -= cut;
				if (th > 0 && sh > 0) {
					g2d.drawImage(image, tx, ty, tw, th, sx, sy, sw, sh);
				}
			} else {
				if (h > 0) {//all other internal symbols
					g2d.drawImage(image, tx, ty, tw, th, sx, sy, image.width(), image.height());
				}
			}
		}

		public class Incut {

			protected int count;
			protected int from;
			protected int offset;

			protected int replaceFrom = -1;

			protected int apply(int indexLoc) {
				// First the incut window, read from the pending sequence (or the applied one) at
				// indexLoc plus offset; then a replaced symbol inside the visible rows from
				// replaceFrom; otherwise the applied sequence.
				return count > 0 && indexLoc >= from && indexLoc < (from + count) ? (Integer) Loop.get(indexLoc + offset, newSequence != null ? newSequence : sequence) :
					replaceFrom >= 0 && indexLoc >= replaceFrom && indexLoc < (replaceFrom + getVisibleCount()) && replacedSymbols[indexLoc - replaceFrom] >= 0 ? replacedSymbols[indexLoc - replaceFrom] :
						(Integer) Loop.get(indexLoc, sequence);
			}
		}

		public class IndexComparator implements Comparator<Integer> {

			@Override
			public int compare(Integer o1, Integer o2) {
				// Row positions start at -1, so +1 indexes symbolIds.
				int a = symbols.get(symbolIds.get(o1 + 1)).getOrder();
				int b = symbols.get(symbolIds.get(o2 + 1)).getOrder();

				return a < b ? -1 : a == b ? 0 : 1;
			}

		}
	}

	enum Action {
		IDLE, START_TILT, SPIN_STOP, SPIN_START
	}

	public class State {

		protected Action action;
		protected Dir dir;
		protected float speed;

		public State() {
			this.action = Action.IDLE;
			// A new reel spins down at unit speed until spin() sets the configured values.
			this.dir = Dir.DOWN();
			this.speed = 1f;
		}

		public Action getAction() {
			return this.action;
		}

		public void setAction(Action value) {
			this.action = value;
		}

		public float getSpeed() {
			return this.speed;
		}

		public void setSpeed(float value) {
			this.speed = value;
		}

		public Dir getDir() {
			return this.dir;
		}

		public void setDir(Dir value) {
			// Only vertical directions are valid; any other throws.
			if (!value.isVertical()) {
				throw new IllegalArgumentException("Illegal spinning direction [" + value + "]");
			}
			this.dir = value;
		}
	}

}
