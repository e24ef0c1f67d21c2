/*
 * Draws a vertical slot reel as a strip of symbol images taken from a looping sequence, and
 * animates spins and stops. spin and stop build named animator sequences ("spin", "speed",
 * "spinStop") that share State (action, direction, speed, start time) and drive Painter. Painter's
 * index and vertical offset decide which symbols are drawn and where. stop times its wait from the
 * start time and minimum roll time that spin records, then cancels the running "speed" and "spin"
 * sequences before landing on the requested index. Animation and rollback listeners register on
 * the widget's own event bus, and hidden positions and an Incut remap let single rows be skipped
 * or substituted while painting.
 */
package com.bralevo.game.widget.slot.reel;

import com.bralevo.game.animation.Animator;
import com.bralevo.game.animation.XAnimator;
import com.bralevo.game.animation.events.AnimationEndEvent;
import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.events.EventBus;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.game.widget.InteractiveWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.slot.reel.events.ReelRollBackHandler;
import com.bralevo.utils.collections.Loop;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.timer.Timer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import playn.core.PlayN;

/**
 * Widget to spin reel, with smooth accelerations and decelerations.
 */
public class ReelWidget extends InteractiveWidget implements IReel {
    /**
     * Position and previous index are only stored and returned; nothing in this class reads them
     * for painting or animation.
     */
    private int reelPosition;
    private int previousReelIndex = 0;


    /**
     * Starts a spin that waits startDelayTime ms, fires the start event and then repeats the
     * symbol spin step. Every running animation is replaced first. minDuration later feeds stop's
     * timing through State.getTimeToStop.
     */
    public void spin(com.bralevo.ui.Direction direction, float speed, int startDelayTime, int minDuration) {
        snapshot().discardElementSnapshot();
        // setDir throws IllegalArgumentException for a non-vertical direction before cancelAll
        // runs, so a bad direction leaves running animations in place.
        state.setDir(direction);
        state.setAction(Action.SPIN_START);
        state.setMinRollTime(minDuration);
        animator.cancelAll();
        // Recorded here so getRollTime and the stop timing measure from this call.
        state.spinStartTime = PlayN.currentTime();
        state.setSpeed(speed);
        animator.animate(animator.sequence("spin")
                .add(animator.delay(startDelayTime))
                .add(animator.startEvent())
                .add(animator.repeat())
                .add(animator.spinSymbol()));
    }

    /**
     * Replaces any running "speed" sequence, so only one speed change runs at a time; stop cancels
     * this sequence before its stop steps.
     */
    public void smoothSpeed(float to, float duration) {
        animator.cancel("speed");
        animator.animate(animator.sequence("speed")
                .add(animator.speedChange(to, duration)));
    }

    /**
     * IDLE means not spinning for isSpinning; spin sets SPIN_START and stop sets SPIN_STOP.
     */
    enum Action {
        IDLE, SPIN_STOP, SPIN_START
    }

    final State state;
    final Painter painter;
    final ReelAnimator animator;
    /**
     * The widget's own bus for animation and rollback handlers; the bus passed to the constructor
     * is kept separately in commonEventBus.
     */
    final EventBus eventBus = new SimpleEventBus();
    final ReelConfig config;
    final EventBus commonEventBus;
    Timer timer;
    List<Integer> sequence;
    /*
    * Positions of symbols hidden on the reels.
    * */
    protected List<Integer> hidden; //list of items hidden on the reels

    public ReelWidget(ReelConfig config, EventBus eventBus, Animator anim, Timer timer) {
        this.config = config;
        this.commonEventBus = eventBus;
        this.timer = timer;
        // Copies the configured sequence into a mutable list owned by the widget.
        sequence = new ArrayList<Integer>(Arrays.asList(config.getSequence()));
        hidden = new ArrayList<Integer>();

        state = new State();
        painter = new Painter();
        animator = new ReelAnimator(this, anim);

        //Preload slice images
        for (Slice s: config.getSlices()) {
            //noinspection ResultOfMethodCallIgnored
            s.getImage();
        }
    }

    /**
     * The wait is the time still left of the minimum roll time, less twice
     * ReelAnimator.duration()/speed, plus stopDelay. For example, a minimum of 3000 with 1000 ms
     * elapsed, duration 100 and speed 2 gives 2000 - 100 = 1900 ms before stopDelay.
     */
    public void stop(final int stopIndex, final int stopDelay, final int anticipation) {
        state.setAction(Action.SPIN_STOP);
        //Sequence 'spinStop', stops reel according to config values
        float timeToStop = state.getTimeToStop();
        timeToStop -= ReelAnimator.duration() / state.speed * 2f;
        XAnimator.Sequence stopSeq = animator.sequence("spinStop");
        stopSeq.add(animator.delayPositive(timeToStop))
                .add(animator.delayPositive(stopDelay));
        // With anticipation, the reel speeds up to twice its current speed over half the
        // anticipation time, then the sequence waits the full anticipation. For example, 800
        // doubles speed over 400 ms and waits 800 ms; anticipation / 2 is integer division.
        if (anticipation > 0) {
            stopSeq.add(animator.action(new Runnable() {
                @Override
                public void run() {
                    smoothSpeed(state.getSpeed() * 2, anticipation / 2);
                }
            }));
            stopSeq.add(animator.delay(anticipation));
        }
        // The "speed" and repeating "spin" sequences are cancelled first so they stop moving the
        // reel. The reel then goes to a clear position, to stopIndex, rolls down, fires after-spin
        // and before-rollback events, rolls back, resets the painter onto stopIndex and fires the
        // stop event, in that order.
        stopSeq.add(animator.cancelSequence("speed"))
                .add(animator.cancelSequence("spin"))
                .add(animator.spinToClearpos())
                .add(animator.spinToSymbol(stopIndex))
                .add(animator.rollDown())
                .add(animator.afterSpinEvent())
                .add(animator.beforeRollbackEvent())
                .add(animator.rollback())
                .add(animator.resetPainter(stopIndex))
                .add(animator.stopEvent());
        animator.animate(stopSeq);
    }

    /**
     * Clears all animations, returns the painter to zero offset with no incut and marks the reel
     * idle. Animation handlers are notified 40 ms later through the timer, not during this call.
     */
    public void cancel() {
        animator.cancelAll();
        painter.reset();
        state.setAction(Action.IDLE);
        timer.after(40, new Runnable() {
            @Override
            public void run() {
                eventBus.fireEvent(new AnimationEndEvent());
            }
        });
    }

    /**
     * Jumps to idx, wrapped into the sequence, with zero offset and no animation.
     */
    public void setIndex(int idx) {
        painter.reset(idx);
        requestRepaint();
    }

    public HandlerRegistration addAnimationHandler(AnimationHandler handler) {
        return eventBus.addHandler(AnimationHandler.class, handler);
    }

    public boolean isSpinning() {
        return state.getAction() != Action.IDLE;
    }

    /**
     * The painter index is not re-wrapped here; the new length applies to later wrapping and
     * painting.
     */
    public void setSequence(List<Integer> symbolSequence) {
        //Clone to avoid external modification
        this.sequence = new ArrayList<Integer>(symbolSequence);
        requestRepaint();
    }

    public List<Integer> getSequence() {
        return sequence;
    }

    public HandlerRegistration addReelRollBackHandler(ReelRollBackHandler reelAnimationHandler) {
        return eventBus.addHandler(ReelRollBackHandler.class, reelAnimationHandler);
    }

    public int getReelPositionIndex() {
        return reelPosition;
    }

    public int getPreviousReelIndex() {
        return previousReelIndex;
    }

    public void setPreviousReelIndex(int previousReelIndex) {
        this.previousReelIndex = previousReelIndex;
    }

    public void setReelPositionIndex(int reelPosition) {
        this.reelPosition = reelPosition;
    }

    public Slice[] getSlices() {
        return config.getSlices();
    }


    /**
     * Cancels the "speed" and "spin" sequences, then moves the reel by offset at speed for
     * duration, leaving State.action unchanged.
     */
    public void roll(float offset, float speed, int duration) {
        this.animator.animate(new XAnimator.Sequence("rollSeq")
                .add(this.animator.cancelSequence("speed"))
                .add(this.animator.cancelSequence("spin"))
                .add(this.animator.roll(offset, speed, duration)));
    }

    public float getRollTime() {
        return state.getRollTime();
    }

    class State {

        /**
         * Zero until the first spin, and getRollTime returns 0 in that case.
         */
        protected double spinStartTime;
        protected Action action = Action.IDLE;
        protected com.bralevo.ui.Direction dir = com.bralevo.ui.Direction.DOWN;
        protected float speed = 1;
        protected float minRollTime = 3000f;

        public Action getAction() {
            return action;
        }

        public void setAction(Action action) {
            this.action = action;
        }

        public float getSpeed() {
            return speed;
        }

        public void setSpeed(float speed) {
            this.speed = speed;
        }

        public com.bralevo.ui.Direction getDir() {
            return dir;
        }

        public void setDir(com.bralevo.ui.Direction dir) {
            if (!dir.isVert()) {
                throw new IllegalArgumentException("Illegal spinning direction [" + dir + "]");
            }
            this.dir = dir;
        }

        /**
         * Milliseconds since spin was called, measured with PlayN.currentTime.
         */
        public float getRollTime() {
            return spinStartTime == 0 ? 0 : (float) (PlayN.currentTime() - spinStartTime);
        }

        public float getMinRollTime() {
            return minRollTime;
        }

        public void setMinRollTime(float minRollTime) {
            this.minRollTime = minRollTime;
        }

        //Time left until the minimum roll time is reached
        public float getTimeToStop() {
            return getMinRollTime() - getRollTime();
        }
    }


    public void setSlices(Slice[] slices){
        config.setSlices(slices);
        requestRepaint();
    }

    class Painter {


        /**
         * Remaps a run of count positions starting at from by adding offset, so other symbols are
         * painted in those rows. reset sets count to 0, which leaves every index unchanged.
         */
        class Incut {
            //Number of incut positions
            int count;
            //First incut position
            int from;
            //Offset applied in sequence
            int offset;

            /**
             * Checks both indexLoc and indexLoc + size, so a negative position just before the
             * start also matches. For example, size 10, from 9, count 2, offset 3: indexLoc -1
             * matches through 9 and becomes Loop.realIndex(2, 10).
             */
            int apply(int indexLoc) {
                int wrappedIndex = indexLoc + sequence.size();
                if (indexLoc >= from && indexLoc < from + count || wrappedIndex >= from && wrappedIndex < from + count) {
                    return Loop.realIndex(offset + indexLoc, sequence.size());
                } else {
                    return indexLoc;
                }
            }
        }

        private int index;

        private float offsetY;

        public int size() {
            return sequence.size();
        }

        public float getOffsetY() {
            return offsetY;
        }

        /**
         * Keeps offsetY under one symbol height by moving whole symbols into the index. With
         * height 100, an offset of 250 lowers the index by 2 and leaves 50, while -130 raises it
         * by 1 and leaves -30. It repaints only when the value changes.
         */
        public void setOffsetY(float offsetYLoc) {
            float oy = offsetYLoc;
            if (offsetY != oy) {
                float aoy = Math.abs(oy);
                int h = config.getSymbolHeight();
                if (aoy >= h) {
                    int i = oy > 0 ? 1 : -1;
                    int symbols = (int) (aoy / h);
                    setIndex(getIndex() - i * symbols);
                    oy = oy - (i * symbols * h);
                }
                offsetY = oy;
                requestRepaint();
            }
        }

        public Integer get(int idx) {
            return Loop.get(idx, sequence);
        }

        public int getIndex() {
            return index;
        }

        public int getRealIndex() {
            return Loop.realIndex(index, sequence.size());
        }

        /**
         * Stored through Loop.realIndex against the current sequence length.
         */
        private void setIndex(int index) {
            this.index = Loop.realIndex(index, sequence.size());
        }

        public void reset(int toIndex) {
            setIndex(toIndex);
            reset();
        }

        public void reset() {
            setOffsetY(0);
            incut.count = 0;
            incut.offset = 0;
        }

        /**
         * The up direction subtracts the offset and any other direction adds it; large offsets
         * carry over into the index through setOffsetY.
         */
        public void roll(float offset) {
            setOffsetY(getOffsetY() + (state.getDir().isUp() ? -offset : offset));
        }

        public void roll(float offset, float speed) {
            this.roll(offset * speed);
        }

        Incut incut = new Incut();

        /**
         * At offset 0 it paints visibleCount rows from the index. A positive offset adds the row
         * above (from idx - 1, ofs 0), and a negative one adds the row below (ofs h). Each row's
         * top is h*i - h + offset + ofs; for example, h 100 and offset 30 put row 0 at -70.
         */
        public void paint(G2D g2d) {
            float offset = getOffsetY();
            int visibleCount = config.getVisibleCount();
            int w = config.getSymbolWidth();
            int h = config.getSymbolHeight();
            int idx = getIndex();
            int i = 0;
            int from = idx;
            int len = visibleCount;
            int ofs = h;
            //Update index of painted symbol
            if (offset > 0) {
                from = idx - 1;
                len = visibleCount + 1;
                ofs = 0;
            }
            if (offset < 0) {
                from = idx;
                len = visibleCount + 1;
                ofs = h;
            }

            //Draw symbols of uniform size
            if (!config.isBigSymbols()) {
                for (int indexLoc : Loop.trackPosition(from, len, sequence.size())) {
                    // i counts painted rows from the run start, so a hidden row still takes up its
                    // space.
                    if (hidden.contains(i)) { //skip hidden symbols
                        i++;
                        continue;
                    }
                    // The Incut remap runs before the lookup, then the sequence value selects the
                    // slice.
                    int fidx = Loop.realIndex(incut.apply(indexLoc), sequence.size());
                    Slice slice = config.getSlices()[get(fidx)];

                    int dy = h * i - h + (int) offset + ofs;
                    // A row crossing the top is drawn from source offset -dy with destination
                    // height h + dy; dy -70 shows the lower 30 pixels.
                    if (dy < 0) {
                        g2d.drawImage(slice.getImage(),
                                0, 0, w, h + dy,
                                0, -dy, slice.width(), dy + slice.height());
                    } else if (dy + slice.height() > height()) {
                        float cut = dy + slice.height() - height();
                        g2d.drawImage(slice.getImage(),
                                0, dy, w, h - cut,
                                0, 0, slice.width(), slice.height() - cut);
                    } else {
                        g2d.drawImage(slice.getImage(),
                                0, dy, w, h,
                                0, 0, slice.width(), slice.height());
                    }
                    i++;
                }
            } else {
                // Big symbols may overlap their neighbours, so one extra row is read on each side,
                // the row counter starts at -1, and the slices are reordered by depth before any
                // is drawn.
                i = -1;
                List<Slice> slices = new ArrayList<Slice>();
                List<Integer> indexes = new ArrayList<Integer>();
                for (int indexLoc : Loop.trackPosition(from - 1, len + 2, sequence.size())) {
                    int fidx = Loop.realIndex(incut.apply(indexLoc), sequence.size());
                    Slice slice = config.getSlices()[get(fidx)];
                    indexes.add(i);
                    slices.add(slice);
                    i++;
                }
                //Sort for depths
                int counter = 0;
                // One pass of adjacent swaps moves a slice with greater depth after its neighbour,
                // so it is drawn later and on top. indexes is swapped alongside to keep each
                // slice's row.
                while (counter < slices.size() - 1) {
                    if (slices.get(counter).getDepth() > slices.get(counter + 1).getDepth()) {
                        slices.add(counter + 1, slices.remove(counter));
                        indexes.add(counter + 1, indexes.remove(counter));
                    }
                    counter++;
                }

                counter = 0;

                //Painting
                for (Slice slice : slices) {
                    i = indexes.get(counter);
                    if (hidden.contains(i)) { //skip hidden symbols
                        counter++;
                        continue;
                    }
                    // Uses the same row formula as the uniform case, then centres the slice in its
                    // cell. An 80-pixel slice in a 100-pixel cell gets marginY 10, and margin
                    // works the same way horizontally.
                    int dy = config.getSymbolHeight() * i - config.getSymbolHeight() + (int) offset + ofs;
                    int marginY = (config.getSymbolHeight() - (int) slice.height()) / 2;
                    dy += marginY;
                    w = (int) slice.width();
                    h = (int) slice.height();
                    int margin = (int) (config.getSymbolWidth() - slice.width()) / 2;
                    //Skip slices outside the visible area
                    if (dy <= -slice.height() || dy >= height()) {
                        counter++;
                        continue;
                    }

                    if (dy < 0) {
                        g2d.drawImage(slice.getImage(),
                                0 + margin, 0, w, h + dy,
                                0, -dy, slice.width(), dy + slice.height());
                    } else if (dy + slice.height() > height()) {
                        float cut = dy + slice.height() - height();
                        g2d.drawImage(slice.getImage(),
                                0 + margin, dy, w, h - cut,
                                0, 0, slice.width(), slice.height() - cut);
                    } else {
                        g2d.drawImage(slice.getImage(),
                                0 + margin, dy, w, h,
                                0, 0, slice.width(), slice.height());
                    }
                    counter++;
                }
            }


        }

    }


    public void paint(G2D g2d) {
        super.paint(g2d);
        painter.paint(g2d);
    }

    public boolean isTransparent() {
        return true;
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        for (Slice slice : config.getSlices()) {
            if (slice != null) {
                slice.releaseImage();
            }
        }
    }

    /**
     * Duplicates are ignored, so a single showAllSymbols call restores every hidden row.
     */
    public void hideSymbol(int position) {
        Integer pos = position;
        if (!hidden.contains(pos)) {
            hidden.add(pos);
        }
    }

    public void showAllSymbols() {
        hidden.clear();
    }
}
