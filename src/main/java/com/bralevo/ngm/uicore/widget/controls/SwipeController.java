/*
 * Lets the user drag, fling, wheel-scroll or key-scroll a content widget inside a parent widget
 * along one axis. The orientation picks the axis: landscape moves x and portrait moves y. Every
 * input path ends in setScrollPct, and invalidateScrollPct turns the stored percentage back into a
 * content offset between 0 and minus the overflow, where the overflow is the content size minus
 * the parent size. Touch input arrives through onInteractionStart, onInteractionMove and
 * onInteractionEnd in that order, and the start point and gesture-start position are kept between
 * those calls. The recorded events feed a fling animation when the gesture ends, and a parent
 * resize re-applies the same percentage to the new overflow.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.Animator;
import com.bralevo.ngm.uicore.animation.Interpolator;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.ScrollEvent;
import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;
import com.bralevo.ngm.uicore.events.manager.InteractionListener;
import com.bralevo.ngm.uicore.events.manager.keyboard.Key;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.Converter;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.FloatProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwipeController extends InteractionListener.Block {
    private final float minX = 0;
    private final float minY = 0;

    private Animator animator;
    private FloatProperty scrollPctProperty;

    private final List<InteractionEvent> events = new ArrayList<InteractionEvent>();
    /**
     * Shared buffer that getTwoLastEvents refills on every call; index 0 holds the newest event
     * and index 1 the one before it.
     */
    private InteractionEvent[] twoLast = new InteractionEvent[2];

    private Animation inertialAnimation;

    private float currPosX;
    private float currPosY;
    private float posX;
    private float posY;

    private IPoint2D firstPoint;
    private IPoint2D lastPoint;

    private final static float DEFAULT_SCROLL_MULTIPLIER = 20f;
    private float scrollMultiplier = DEFAULT_SCROLL_MULTIPLIER;
    /**
     * Sign applied to scroll steps: -1 when reversed, +1 otherwise; wheel events and most key
     * events reset it to -1.
     */
    private int scrollReverse = -1;
    /**
     * True from touch start until end or cancel, so wheel scroll events are ignored while a drag
     * is in progress.
     */
    private boolean blockScrollEvent;

    private final Map<Orientation, Direction> behaviorMap = new HashMap<Orientation, Direction>();
    private Orientation orientation = Orientation.LANDSCAPE;

    /**
     * Maps a content offset to a percentage of the overflow, e.g. offset -250 with max 500 gives
     * -50, and callers take the absolute value. A zero overflow yields 0 rather than dividing by
     * zero.
     */
    private final Converter<Float, Float> toPct = new Converter<Float, Float>() {
        @Override
        public Float convert(Float data) {
            float max = detectDirection().getMaxValue();
            return max == 0 ? 0f : data * 100f / max;
        }
    };

    /**
     * Inverse of toPct: 50 percent with max 500 gives 250, which invalidateScrollPct negates to
     * place the content at -250.
     */
    private final Converter<Float, Float> fromPct = new Converter<Float, Float>() {
        @Override
        public Float convert(Float data) {
            return data * detectDirection().getMaxValue() / 100f;
        }
    };

    private boolean subscribed;

    private final ParentWidget parent;
    private final Widget content;

    public SwipeController(ParentWidget parent, Widget content) {
        this.parent = parent;
        this.content = content;
        behaviorMap.put(Orientation.LANDSCAPE, new HorizontalDirection());
        behaviorMap.put(Orientation.PORTRAIT, new VerticalDirection());
        parentSizeListen();
    }

    private void parentSizeListen() {
        parent.sizeProperty().addListener(new InvalidationListener<Point2DProperty>() {
            @Override
            public void invalidated(Point2DProperty observable) {
                // The work is deferred through Project.runLater. It stops a running fling, whose
                // target was clamped against the old overflow, then re-applies the stored
                // percentage to the new overflow so the relative scroll position survives the
                // resize.
                Project.runLater(new Runnable() {
                    @Override
                    public void run() {
                        if (inertialAnimation != null) {
                            inertialAnimation.stop();
                        }
                        invalidateScrollPct();
                        parent.requestLayout();
                    }
                });
            }
        });
    }

    public SwipeController(ParentWidget parent, Widget content, Orientation orientation) {
        this(parent, content);
        setOrientation(orientation);
    }

    /**
     * Needs at least two recorded events; with fewer, the gesture ends without a fling.
     */
    private void inertialEffect(float baseXYPos, float dependValue) {
        if (events.size() >= 2) {
            InteractionEvent[] twoLast = getTwoLastEvents();
            float dist = getDistance(twoLast[0], twoLast[1]);
            // Speed over the last step, in pixels per event time unit. Example with a parent
            // extent of 1000: dist 20 over 10 time units gives velocity 2, deceleration 0.001,
            // time 2000 and offset (int)(2*2000/3) = 1333, well above the 20 threshold. A zero
            // distance makes the offset 0, so no animation starts.
            float velocity = (float) (dist / (twoLast[0].time() - twoLast[1].time()));
            float deceleration = Math.signum(dist) * dependValue * 0.000001f;
            float time = velocity / deceleration;
            int offset = (int) (velocity * time / 3f);
            if (Math.abs(offset) < 0.02f * dependValue) return; //prevent inert view animation on simple click

            float currXYPos = baseXYPos + offset;
            // The target is clamped inside createInertialAnimation, so a fling never ends beyond
            // either edge; the new animation is stored in inertialAnimation, which is why it can
            // be started right after.
            detectDirection().createInertialAnimation(baseXYPos, currXYPos, time);
            // Uses the animator given to setAnimator when there is one, otherwise the animation's
            // own default start.
            if (animator != null) {
                inertialAnimation.start(animator);
            } else {
                inertialAnimation.start();
            }
        }
    }

    /**
     * Overflow along x; it is negative when the content is narrower than the parent.
     */
    private float getMaxX() {
        return content.width() - parent.width();
    }

    private float getMaxY() {
        return content.height() - parent.height();
    }

    /**
     * Drag offset from the touch start point in parent-local coordinates; it is 0 until both a
     * start point and a move point exist.
     */
    private float getDeltaX() {
        return hasIteraction() ? lastPoint.x() - firstPoint.x() : 0;
    }

    private float getDeltaY() {
        return hasIteraction() ? lastPoint.y() - firstPoint.y() : 0;
    }

    private boolean hasIteraction() {
        return firstPoint != null && lastPoint != null;
    }

    /**
     * Assumes events holds at least two entries, which inertialEffect checks before calling.
     */
    private InteractionEvent[] getTwoLastEvents() {
        int size = events.size();
        twoLast[0] = events.get(size - 1);
        twoLast[1] = events.get(size - 2);
        return twoLast;
    }

    private float getDistance(InteractionEvent e1, InteractionEvent e2) {
        return getOrientation() == Orientation.PORTRAIT ?
                e1.y() - e2.y() : e1.x() - e2.x();
    }

    /**
     * A null orientation falls back to the horizontal behaviour.
     */
    protected Direction detectDirection() {
        Orientation orientation = getOrientation();
        return behaviorMap.get(orientation != null ? orientation : Orientation.LANDSCAPE);
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public float getScrollMultiplier() {
        return scrollMultiplier;
    }

    public void setScrollMultiplier(float scrollMultiplier) {
        this.scrollMultiplier = scrollMultiplier;
    }

    /**
     * Reversed means scrollReverse is -1, which is also its initial value.
     */
    public boolean isScrollReversed() {
        return scrollReverse == -1;
    }

    public void setScrollReverse(boolean reverse) {
        this.scrollReverse = reverse ? -1 : +1;
    }

    /**
     * Clamps a content offset to the range from -max to min; with min 0 and max 500, -600 becomes
     * -500 and 30 becomes 0. The min check runs last, so when max is negative the result is min.
     */
    private float adjustPosition(float min, float max, float position) {
        if (-position >= max) {
            position = -max;
        }
        if (position >= min) {
            position = min;
        }
        return position;
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        super.onInteractionStart(event);
        blockScrollEvent = true;

        this.firstPoint = parent.sceneToLocal(event.point());

        if (inertialAnimation != null) {
            // Cancels any fling still running, so a new touch stops the content where it is.
            inertialAnimation.handle().cancel();
        }

        // Starts a fresh event history for this gesture; only its last two entries are used for
        // the fling.
        events.clear();
        events.add(event);
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
        super.onInteractionMove(event);

        this.lastPoint = parent.sceneToLocal(event.point());

        // While onMoved is set, the content moves without updating currPosX/currPosY, so each move
        // adds the total drag delta to the gesture-start position instead of accumulating.
        detectDirection().onMove();

        events.add(event);
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        super.onInteractionEnd(event);

        // Records where the drag left the content; the next gesture and the fling both start from
        // here.
        currPosX = content.x();
        currPosY = content.y();

        detectDirection().onEnd();

        blockScrollEvent = false;
    }

    @Override
    public void onInteractionCancel() {
        super.onInteractionCancel();
        events.clear();
        currPosX = content.x();
        currPosY = content.y();
        // Clears the drag flag directly, because onEnd, which would also start a fling, is not
        // called on cancel.
        detectDirection().onMoved = false;
        blockScrollEvent = false;
    }

    @Override
    public void onInteractionCustomEvent(InteractionEvent event) {
        super.onInteractionCustomEvent(event);
        if (!blockScrollEvent) {
            if (event instanceof ScrollEvent) {
                ScrollEvent ev = (ScrollEvent) event;
                // Wheel scrolling always resets to the default multiplier and reversed sign, so a
                // wheel velocity v moves the content by -20 times v before clamping.
                setScrollMultiplier(DEFAULT_SCROLL_MULTIPLIER);
                setScrollReverse(true);
                detectDirection().onScroll(scrollReverse * ev.getVelocity() * scrollMultiplier);
            }
        }
    }

    @Override
    public void onInteractionKey(KeyEvent event) {
        super.onInteractionKey(event);
        Key eventKey = event.getKey();
        switch (eventKey) {
            case PAGE_UP:
            case PAGE_DOWN:
            case UP:
            case DOWN:
                // Keys use a fixed step of 50: DOWN and PAGE_DOWN give -50, moving the content
                // toward its far edge, while UP and PAGE_UP give +50.
                setScrollMultiplier(50f);
                setScrollReverse(eventKey == Key.PAGE_DOWN || eventKey == Key.DOWN);
                detectDirection().onScroll(scrollReverse * scrollMultiplier);
                break;
            default:
                // Any other key restores the wheel defaults.
                setScrollReverse(true);
                setScrollMultiplier(DEFAULT_SCROLL_MULTIPLIER);
        }
    }

    @Override
    public boolean isKeyboardTrackable() {
        return true;
    }

    public void setAnimator(Animator animator) {
        this.animator = animator;
    }

    /**
     * Guarded by subscribed, so repeated calls register or unregister the listener only once.
     */
    public void register() {
        if (!subscribed) {
            Events.registerListener(this);
            subscribed = true;
        }
    }

    public void unregister() {
        if (subscribed) {
            Events.unregisterListener(this);
            subscribed = false;
        }
    }

    private float _scrollPct;

    /**
     * Created lazily from the current value. After that, its invalidate hook caps the value,
     * mirrors it into _scrollPct and repositions the content.
     */
    public FloatProperty scrollPctProperty() {
        if (scrollPctProperty == null) {
            scrollPctProperty = new FloatProperty(_scrollPct) {
                @Override
                protected void invalidate() {
                    _scrollPct = adjustPct(get());
                    super.invalidate();
                    invalidateScrollPct();
                }
            };
        }
        return scrollPctProperty;
    }

    /**
     * Goes through the property once it exists so its listeners are notified; otherwise the field
     * is updated and the content moved directly.
     */
    public void setScrollPct(float pct) {
        if (scrollPctProperty != null) {
            scrollPctProperty.setValue(pct);
        } else {
            _scrollPct = adjustPct(pct);
            invalidateScrollPct();
        }
    }

    public float getScrollPct() {
        return _scrollPct;
    }

    protected void invalidateScrollPct() {
        Direction direction = detectDirection();
        // The flag is false during a drag, so currPosX/currPosY keep the gesture-start position;
        // otherwise the new offset becomes the current one.
        direction.moveContentTo(-1f * fromPct.convert(_scrollPct), !direction.onMoved);
    }

    /**
     * Only the upper bound of 100 is applied here.
     */
    private float adjustPct(float pct) {
        return Math.min(100f, pct);
    }

    /**
     * Per-axis strategy: the base class has no extent and moves nothing, and the subclasses supply
     * both.
     */
    protected abstract class Direction {

        /**
         * True between a drag move and its end or cancel.
         */
        private boolean onMoved;

        protected void createInertialAnimation(final float baseXYPos, float currXYPos, float time) {
            // The animated value is a content offset; each frame converts it to a percentage and
            // passes it through setScrollPct.
            inertialAnimation = new Animation.One(new Animation.Value() {
                @Override
                public void set(float value) {
                    setScrollPct(Math.abs(toPct.convert(value)));
                }
            }).from(baseXYPos).to(adjustPosition(0, getMaxValue(), currXYPos)).in(time).using(Interpolator.EASE_OUT);
        }

        protected float getMaxValue() {
            return 0;
        }

        protected void moveContentTo(float position) {
            moveContentTo(position, true);
        }

        protected void moveContentTo(float position, boolean updateCurrPos) {

        }

        protected void onMove() {
            onMoved = true;
        }

        protected void onEnd() {
            onMoved = false;
        }

        protected void onScroll(float velocity) {
        }
    }

    protected class VerticalDirection extends Direction {

        @Override
        protected void moveContentTo(float position, boolean updateCurrPos) {
            content.setY(position);
            if (updateCurrPos) {
                currPosY = position;
            }
        }

        @Override
        protected void onMove() {
            super.onMove();
            // Example: gesture-start position -100, drag delta -50 and max 400 give -150, which is
            // stored as 37.5 percent.
            posY = adjustPosition(minY, getMaxY(), currPosY + getDeltaY());
            setScrollPct(Math.abs(toPct.convert(posY)));
        }

        @Override
        protected void onEnd() {
            super.onEnd();
            // Flings from the current y offset; the parent height scales both the deceleration and
            // the minimum fling distance.
            inertialEffect(content.y(), parent.height());
        }

        @Override
        public void onScroll(float velocity) {
            // Applies the step to the live content offset, so repeated steps accumulate.
            setScrollPct(Math.abs(toPct.convert(adjustPosition(minY, getMaxY(), content.y() + velocity))));
        }

        @Override
        protected float getMaxValue() {
            return getMaxY();
        }
    }

    protected class HorizontalDirection extends Direction {

        @Override
        protected void moveContentTo(float position, boolean updateCurrPos) {
            content.setX(position);
            if (updateCurrPos) {
                currPosX = position;
            }
        }

        @Override
        protected void onMove() {
            super.onMove();
            posX = adjustPosition(minX, getMaxX(), currPosX + getDeltaX());
            setScrollPct(Math.abs(toPct.convert(posX)));
        }

        @Override
        protected void onEnd() {
            super.onEnd();
            inertialEffect(content.x(), parent.width());
        }

        @Override
        public void onScroll(float velocity) {
            setScrollPct(Math.abs(toPct.convert(adjustPosition(minX, getMaxX(), content.x() + velocity))));
        }

        @Override
        protected float getMaxValue() {
            return getMaxX();
        }
    }

}
