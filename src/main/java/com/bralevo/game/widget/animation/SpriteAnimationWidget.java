/*
 * Draws one frame of a sprite slice at a time and steps through frames with value animations
 * queued on an animator from the game context. The constructor checks the slice against the frame
 * size and sets the frame count to full columns times full rows. Each start variant builds
 * Animation.One instances whose set callbacks change currentFrame and request a repaint. paint
 * turns currentFrame into a pixel offset inside the sprite image and draws that region at the
 * widget's size. Clipping narrows the drawn area inside a frame by shifting clipOffset and
 * shrinking the widget, and spriteAnimationOrientation must be set before the first paint because
 * spriteOffset reads it without a null check.
 */
package com.bralevo.game.widget.animation;

import com.bralevo.game.animation.Animation;
import com.bralevo.game.animation.Animator;
import com.bralevo.game.animation.events.AnimationHandler;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import playn.core.Image;

import pythagoras.i.IPoint;
import pythagoras.i.Point;

public final class SpriteAnimationWidget extends Widget implements AnimationWidget {

    /**
     * All animations, registered in this holder.
     */
    private List<Animation.One> animations = new ArrayList<Animation.One>(3);

    /**
     * Is animation in progress.
     */
    protected boolean animating;

    /**
     * Animation event handler.
     */
    protected AnimationHandler handler = null;

    /**
     * Repeat animation.
     */
    private Animation.Repeat repeatAnimation;

    /**
     * Animator, registering the animations.
     */
    private Animator animator = GameContext.animator();

    /**
     * Offset inside the frame, that allow to clip parts of its image.
     */
    private IPoint clipOffset = new Point(0, 0);

    /**
     * Index of the current frame in animation.
     */
    protected int currentFrame = 0;

    /**
     * Total animation duration.
     */
    private int duration = 1000;

    /**
     * Slice of sprite that is part of the image used for animation. Assumed to have the correct width and height for being
     * able to contain an animation frame. Frames are assumed to be organized in successively placed rows and columns inside
     * that slice.
     */
    private final Slice sprite;

    /**
     * Animation frame dimensions.
     */
    private final int frameWidth, frameHeight;

    /**
     * Count of animation frames.
     */
    protected int framesCount;

    /**
     * Cropped region of the sprite, that is the only meaningful part of it to draw.
     */
    private Image.Region spriteRegion = null;

    /**
     * Direction of animation.
     */
    private Orientation spriteAnimationOrientation;

    /**
     * Clip offset that was initially set and from which all the consequential clip calls will be made.
     */
    private IPoint initialClipOffset;

    /**
     * Clip size that was initially set and from which all the consequential clip calls will be made.
     */
    private IPoint initialClipSize;

    /**
     * Null counts as false in both start variants. When true, a non-repeating start jumps straight
     * to the last frame and fires onStart then onEnd synchronously, and a repeating start does
     * nothing.
     */
    private Boolean skipAnimation;

    /**
     * Stores from which frame and for how much times to repeat animation.
     */
    private Integer repeatFrom;
    /**
     * When repeatFrom is set and this is null, the back-and-forth tail is marked repeating instead
     * of being listed a fixed number of times; zero adds no tail parts at all.
     */
    private Integer repeatFromCount;

    /**
     * Initialize animation widget by given sprite and its frame dimensions. The represented sprite frame is placed at the
     * offset, that is sum of the sprite slice offset and that frame's placement inside sprite, considering the specified
     * orientation (horizontally or vertically).
     * @param sprite      image slice, containing animation frames in separate area of it
     * @param frameWidth  width of sprite animation frame
     * @param frameHeight height of sprite animation frame
     */
    public SpriteAnimationWidget(Slice sprite, int frameWidth, int frameHeight) {
        if (sprite == null) {
            throw new IllegalArgumentException("Expected sprite slice, null given.");
        }
        // A frame larger than the slice is rejected here, but a frameWidth or frameHeight of zero
        // passes and then makes the modulo below throw ArithmeticException.
        if (sprite.width() < frameWidth || sprite.height() < frameHeight) {
            throw new IllegalArgumentException(
                    "Frame dimensions  [" + frameWidth + "x" + frameHeight + "] exceed the sprite slice dimensions [" + sprite.width() + "x" + sprite
                            .height() + "]");
        }
        // Only a warning: a 100 pixel wide slice with 30 pixel frames gives 3 columns, and the
        // last 10 pixels are never drawn.
        if ((int) sprite.width() % frameWidth != 0) {
            Logger.warn("Slice width (" + sprite + ") is not divisible by frame width (" + frameWidth +
                        "). The reminder of animation image will be omitted and won't appear during animation");
        }
        if ((int) sprite.height() % frameHeight != 0) {
            Logger.warn("Slice height (" + sprite + ") is not divisible by frame height (" + frameHeight +
                        "). The reminder of animation image will be omitted and won't appear during animation");
        }

        this.sprite = sprite;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        // The initial clip starts as the whole frame at offset zero, which is what unclip restores
        // until setInitialClip changes it.
        initialClipOffset = new Point(0, 0);
        initialClipSize = new Point(frameWidth, frameHeight);
        // A 128x64 slice with 32x32 frames gives 4 columns times 2 rows, so 8 frames.
        framesCount = getMaxFramesCount();
    }

    @Override
    public void clip(float x, float y, int width, int height) {
        // Bounds are checked against the full frame, but x and y are added to the initial clip
        // offset and cast to int, which truncates toward zero. With an initial clip at (4,4),
        // clip(2.7, 3, 10, 10) gives clipOffset (6,7) and a 10x10 widget.
        if (width + x > frameWidth || height + y > frameHeight) {
            throw new IllegalArgumentException("Can't make a a clip with given arguments (" + x + ", " + y + ", " + width + ", " +
                                               height + "), as it is out of animation frame bounds (" + frameWidth + "x" + frameHeight + ").");
        }
        clipOffset = new Point(initialClipOffset.x() + (int) x, initialClipOffset.y() + (int) y);
        setSize(width, height);
    }

    @Override
    public boolean isAnimating() {
        return animating;
    }

    @Override
    public Boolean isSkipAnimation() {
        return skipAnimation;
    }

    @Override
    public void setSkipAnimation(Boolean skipAnimation) {
        this.skipAnimation = skipAnimation;
    }

    @Override
    public void setAnimationHandler(AnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Orientation getSpriteAnimationOrientation() {
        return spriteAnimationOrientation;
    }

    public void setSpriteAnimationOrientation(Orientation spriteAnimationOrientation) {
        this.spriteAnimationOrientation = spriteAnimationOrientation;
    }

    @Override
    public void setSize(int width, int height) {
        if (width > frameWidth || height > frameHeight) {
            throw new IllegalArgumentException("Given values for sprite animation dimensions [" + width + "x" + height +
                                               "] exceed this animation frame dimensions [" + frameWidth + "x" + frameHeight + "].");
        }
        super.setSize(width, height);
    }

    @Override
    public void start(boolean repeat) {
        // When repeatFrom is set, the repeat argument is ignored and the part list built by
        // startRepeatFrom decides repetition.
        if (repeatFrom != null) {
            startRepeatFrom(false);
        } else {
            start(repeat, DEFAULT_ANIMATION_DIRECTION);
        }
    }

    @Override
    public void start(boolean repeat, final List<Part> parts) {
        boolean needToSkipAnimation = skipAnimation == null ? false : skipAnimation.booleanValue();
        if (needToSkipAnimation) {
            if (!repeat) {
                int prevCurrentFrame = currentFrame;
                currentFrame = framesCount - 1;
                if (currentFrame != prevCurrentFrame) {
                    requestRepaint();
                }
                if (handler != null) {
                    handler.onStart();
                    handler.onEnd();
                }
            }
        } else {
            if (parts.size() == 0) {
                throw new IllegalArgumentException("No parts to animate");
            }
            // Integer division: 1000 ms over 8 frames gives 125 ms per frame, more frames than
            // milliseconds gives 0, and a framesCount of zero throws ArithmeticException.
            final int oneFrameDuration = duration / framesCount;
            // Queued on the animator, so animating becomes true and onStart fires when the
            // animator reaches this action, not when start is called.
            animator.action(new Runnable() {
                @Override
                public void run() {
                    animating = true;
                    if (handler != null) {
                        handler.onStart();
                    }
                }
            });
            boolean repeatWasAdded = false;
            // The repeat animation is queued ahead of every part. The animator field is reassigned
            // to the chain returned by then(), so later parts and later start calls append after
            // it until stop resets the field.
            if (repeat) {
                newRepeatAnimation();
                animator = animator.add(repeatAnimation).then();
                repeatWasAdded = true;
            }
            for (final Part part : parts) {
                final int[] range = {part.getFromIndex(), part.getToIndex()};
                // Both ends must be valid frame indexes before the end is made inclusive below.
                if (range[0] < 0 || range[0] >= framesCount || range[1] < 0 || range[1] >= framesCount) {
                    throw new IllegalArgumentException("Incorrect from (" + range[0] + ") or to (" + range[1] + ") value");
                }
                // Make the end of the range inclusive, whichever the direction.
                if (range[1] > range[0]) {
                    // For a part 2→5 the range becomes 2→6, so truncated values cover frames 2 to
                    // 5 with one frame's time each. For 5→2 it becomes 6→2, and the set callback
                    // only accepts frames that part.contains allows.
                    range[1]++;
                } else if (range[0] > range[1]) {
                    range[0]++;
                }
                final int animationDuration;
                // A single-frame part still lasts one frame rather than zero. With 125 ms frames,
                // 2→6 lasts 4 × 125 = 500 ms.
                if (range[1] == range[0]) {
                    animationDuration = oneFrameDuration;
                } else {
                    animationDuration = Math.abs(range[1] - range[0]) * oneFrameDuration;
                }
                final Animation.One animation = new Animation.One(
                        new Animation.Value() {
                            @Override
                            public float initial() {
                                return 0;
                            }

                            @Override
                            public void set(float value) {
                                // The float value is truncated to a frame index, and a repaint is
                                // requested only when the part allows that frame and it differs
                                // from the shown one.
                                int newFrame = (int) value;
                                if (part.contains(newFrame) && currentFrame != newFrame) {
                                    requestRepaint();
                                    currentFrame = newFrame;
                                    requestRepaint();
                                }
                            }
                        })
                        .from(range[0])
                        .to(range[1])
                        .in(animationDuration);
                animations.add(animation);
                // Only one repeat animation is allowed per call, counting the one added for the
                // repeat argument. A repeating part gets the repeat animation queued immediately
                // ahead of it.
                if (part.isRepeat()) {
                    if (repeatWasAdded) {
                        throw new IllegalArgumentException("Can't add two repeat animations");
                    }
                    newRepeatAnimation();
                    animator = animator.add(repeatAnimation).then().add(animation).then();
                    repeatWasAdded = true;
                } else {
                    animator = animator.add(animation).then();
                }
            }
            // The end action is queued only when nothing repeats, so a repeating sequence reports
            // its end only through stop.
            if (!repeatWasAdded) {
                animator.action(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                        if (handler != null) {
                            handler.onEnd();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void start(boolean repeat, final AnimationDirection direction) {
        boolean needToSkipAnimation = skipAnimation != null && skipAnimation;
        if (needToSkipAnimation) {
            if (!repeat) {
                // Imitate sprite animation completion.
                int prevCurrentFrame = currentFrame;
                currentFrame = framesCount - 1;
                if (currentFrame != prevCurrentFrame) {
                    requestRepaint();
                }
                if (handler != null) {
                    handler.onStart();
                    handler.onEnd();
                }
            }
        } else {
            // The direction's values are scaled by framesCount. With 8 frames, a direction from 0
            // to 1 animates the value from 0 to 8.
            final float from = framesCount * direction.getFrom();
            final float to = framesCount * direction.getTo();
            final Animation.One animation = new Animation.One(
                    new Animation.Value() {
                        @Override
                        public float initial() {
                            return 0;
                        }

                        @Override
                        public void set(float value) {
                            if (Cmp.inRange(value, from, to)) {
                                // Values past framesCount are mirrored as to − value. With 8
                                // frames and to = 16, value 10 shows frame 6, so the second half
                                // plays backwards. A value exactly equal to framesCount fails the
                                // check below and leaves the frame unchanged.
                                if (value > framesCount) {
                                    value = to - value;
                                }
                                if (value < framesCount && currentFrame != (int) value) {
                                    currentFrame = (int) value;
                                    requestRepaint();
                                }
                            } else {
                                // Values that Cmp.inRange rejects are logged and do not change the
                                // frame.
                                Logger.warn("Sprite animation value (" + value + ") is out of bounds [" + from + "," + to + "], so it will be ignored.");
                            }
                        }
                    })
                    .from(from)
                    .to(to)
                    .in(duration);
            animations.add(animation);
            animator.action(new Runnable() {
                @Override
                public void run() {
                    animating = true;
                    if (handler != null) {
                        handler.onStart();
                    }
                }
            });
            // Unlike the parts variant, the animator field is not reassigned here, so the chain
            // built here is not kept in the field.
            if (repeat) {
                newRepeatAnimation();
                animator.add(repeatAnimation).then().add(animation);
            } else {
                // onEnd is queued after the single animation, and animating is cleared when it
                // runs.
                animator.add(animation).then().action(new Runnable() {
                    @Override
                    public void run() {
                        animating = false;
                        if (handler != null) {
                            handler.onEnd();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void stop() {
        // The animator is replaced with GameContext.animator() even when nothing is animating,
        // which discards the chain kept by the parts variant.
        animator = GameContext.animator();
        // Queued animations are cancelled only while animating. onEnd is sent here only if a
        // repeat animation was active, because a non-repeating chain queues its own onEnd.
        if (animating) {
            for (Animation animation : animations) {
                animation.handle().cancel();
            }
            animations.clear();
            if (repeatAnimation != null) {
                repeatAnimation.handle().cancel();
                repeatAnimation = null;
                if (handler != null) {
                    handler.onEnd();
                }
            }
            animating = false;
        }
    }

    @Override
    public String toString() {
        return "SpriteAnimationWidget{" +
               "animating=" + animating +
               ", animations=" + animations +
               ", handler=" + handler +
               ", repeatAnimation=" + repeatAnimation +
               ", animator=" + animator +
               ", clipOffset=" + clipOffset +
               ", currentFrame=" + currentFrame +
               ", duration=" + duration +
               ", spriteRegion=" + spriteRegion +
               ", frameHeight=" + frameHeight +
               ", frameWidth=" + frameWidth +
               ", framesCount=" + framesCount +
               ", sprite=" + sprite +
               ", initialClipOffset=" + initialClipOffset +
               ", initialClipSize=" + initialClipSize +
               "} " + super.toString();
    }

    @Override
    public void unclip() {
        // Restores the offset and size from setInitialClip, or the whole frame if it was never
        // called.
        clipOffset = initialClipOffset;
        setSize(initialClipSize.x(), initialClipSize.y());
    }

    @Override
    protected void paint(G2D g2d) {
        super.paint(g2d);
        IPoint offset = spriteOffset();
        // The region is created lazily once the image is ready. Until then, paint draws nothing
        // beyond what super.paint draws.
        if (spriteRegion == null) {
            Image spriteImage = sprite.getImage();
            if (spriteImage != null && spriteImage.isReady()) {
                spriteRegion = spriteImage.subImage(0, 0, width(), height());
            } else {
                return;
            }
        }
        // Bounds are moved only when the frame offset or widget size changed since the last paint.
        if (spriteRegion.x() != offset.x() || spriteRegion.y() != offset.y() ||
            spriteRegion.width() != width() || spriteRegion.height() != height()) {
            spriteRegion.setBounds(offset.x(), offset.y(), width(), height());
        }

        g2d.drawImage(spriteRegion, 0, 0, width(), height());
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Dropping the region makes the next paint build it again from the image the slice returns
        // after its release.
        spriteRegion = null;
        sprite.releaseImage();
    }

    @Override
    public void setFramesCount(int framesCount) {
        // Only the upper bound is checked. currentFrame is not adjusted, so a count at or below
        // the current frame makes the next paint throw IllegalStateException.
        if (framesCount > getMaxFramesCount()) {
            throw new IllegalArgumentException("Illegal count of frames");
        }
        this.framesCount = framesCount;
    }

    @Override
    public void setInitialClip(int x, int y, int width, int height) {
        // x and y are absolute inside the frame. Later clip calls offset from them, and unclip
        // returns to them.
        if (x + width > frameWidth || y + height > frameHeight) {
            throw new IllegalArgumentException("Can't make a a clip with arguments (" + x + ", " + y + ", " + width + ", " +
                                               height + "), as it is out of animation frame bounds (" + frameWidth + "x" + frameHeight + ").");
        }
        initialClipOffset = new Point(x, y);
        initialClipSize = new Point(width, height);
        clipOffset = new Point(x, y);
        setSize(width, height);
    }

    /**
     * Calculate offset of current frame, assuming it is being stored in sprite.
     * @return current's frame offset inside sprite
     */
    private IPoint spriteOffset() {
        // currentFrame must lie in [0, framesCount − 1] whenever paint runs.
        if (currentFrame < 0 || currentFrame >= framesCount) {
            throw new IllegalStateException("Current frame index [" + currentFrame + "] is out of bounds [0, " + (framesCount - 1) + "]");
        }
        int rowsCount = (int) sprite.height() / frameHeight;
        int columnCount = (int) sprite.width() / frameWidth;
        int columnIndex, rowIndex;
        // Horizontal order fills a row left to right and then moves down; vertical order fills a
        // column top to bottom and then moves right. With 4 columns, 2 rows, 32 pixel frames and
        // frame 5, horizontal order gives column 1, row 1 → (32,32), and vertical order gives
        // column 2, row 1 → (64,32).
        if (spriteAnimationOrientation.isHorizontal()) {
            columnIndex = currentFrame % columnCount;
            rowIndex = currentFrame / columnCount;
        } else {
            columnIndex = currentFrame / rowsCount;
            rowIndex = currentFrame % rowsCount;
        }
        int frameOffsetX = columnIndex * frameWidth;
        int frameOffsetY = rowIndex * frameHeight;
        // The slice origin and the clip offset are added so the point addresses the sprite image
        // directly.
        int spriteOffsetX = (int) sprite.getX() + frameOffsetX + clipOffset.x();
        int spriteOffsetY = (int) sprite.getY() + frameOffsetY + clipOffset.y();

        return new Point(spriteOffsetX, spriteOffsetY);
    }

    /**
     * Returns maximum possible frame's count, placed inside the sprite slice.
     * @return maximum possible frame's count
     */
    private int getMaxFramesCount() {
        int columnsCount = (int) sprite.width() / frameWidth;
        int rowsCount = (int) sprite.height() / frameHeight;

        return columnsCount * rowsCount;
    }

    private void newRepeatAnimation() {
        // Each call replaces the field, so stop cancels only the most recently created repeat
        // animation.
        repeatAnimation = new Animation.Repeat();
    }

    @Override
    public void setRepeatFrom(Integer repeatFrom) {
        // Checked against the current framesCount only; a later setFramesCount does not recheck
        // it.
        if (repeatFrom != null && (repeatFrom < 0 || repeatFrom >= framesCount)) {
            throw new IllegalArgumentException("Repeat from parameter out of bounds [0, " + (framesCount - 1) + "]");
        }
        this.repeatFrom = repeatFrom;
    }

    @Override
    public void setRepeatFromCount(Integer repeatFromCount) {
        if (repeatFromCount != null && repeatFromCount < 0) {
            throw new IllegalArgumentException("Count can't be negative");
        }
        this.repeatFromCount = repeatFromCount;
    }

    /**
     * Create list of parts according to repeatFrom, repeatFromCount fields and start sprite animation
     */
    private void startRepeatFrom(boolean repeat) {
        // With 8 frames, repeatFrom 3 and count 2, the parts are 0→3, 4→7, 6→3, 4→7, 6→3, reusing
        // the same Part objects. With a null count they are 0→3, 4→7 repeating, then 6→3. The
        // forward tail is added only when repeatFrom is below the last frame, and the backward
        // tail only when framesCount − 2 is not below repeatFrom.
        List<Part> parts = new LinkedList<AnimationWidget.Part>();
        Part part1 = new Part(0, repeatFrom, false);
        parts.add(part1);
        if (repeatFromCount != null) {
            Part part2 = new Part(repeatFrom + 1, framesCount - 1, false);
            Part part3 = new Part(framesCount - 2, repeatFrom, false);
            for (int i = 0; i < repeatFromCount; i++) {
                if (part2.getFromIndex() <= part2.getToIndex()) {
                    parts.add(part2);
                }
                if (part3.getFromIndex() >= part3.getToIndex()) {
                    parts.add(part3);
                }
            }
        } else {
            Part part2 = new Part(repeatFrom + 1, framesCount - 1, true);
            Part part3 = new Part(framesCount - 2, repeatFrom, false);
            if (part2.getFromIndex() <= part2.getToIndex()) {
                parts.add(part2);
            }
            if (part3.getFromIndex() >= part3.getToIndex()) {
                parts.add(part3);
            }
        }
        start(repeat, parts);
    }

    public boolean isReady() {
        // Readiness depends only on the slice's image having loaded. Paint draws nothing from the
        // sprite while this is false.
        Image spriteImage = sprite.getImage();
        return spriteImage != null && spriteImage.isReady();
    }
}
