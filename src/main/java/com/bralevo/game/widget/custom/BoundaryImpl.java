/*
 * Animates the border image of a radial progress model so that it is wiped away around the model's
 * center. While the animation runs, only the sector from the swept angle back to the start angle
 * is drawn. start creates an offscreen canvas and an animator sequence. The sequence's delay
 * callback moves currentAngle from 0 to 2π and asks the model to repaint. drawBorder clips the
 * border image with a path that runs through the center, the edge points at the start and swept
 * angles, and the rectangle corners between them. pause stores the unswept fraction in progress,
 * and continueAnimation starts a shorter sequence that resumes from that angle.
 */
package com.bralevo.game.widget.custom;

import com.bralevo.game.animation.Animator;
import com.bralevo.game.animation.Interpolator;
import com.bralevo.game.animation.events.OnUpdateHandler;
import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.custom.enums.RoundDirection;

import java.util.LinkedList;
import java.util.List;

import playn.core.CanvasImage;
import playn.core.Path;
import playn.core.Platform;
import playn.core.PlayN;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

/**
 * concrete implementation of {@link IBoundary} interface
 *
 */
final class BoundaryImpl implements IBoundary
{

    private static final float FULL_CIRCLE = (float) (2*Math.PI);
    private static final float RIGHT_ANGLE = (float) (Math.PI/2);
    /**
     * Exact angles that getPoint maps to edge midpoints without using tan: 0 to the right edge,
     * π/2 to the top, π to the left and 3π/2 to the bottom.
     */
    private static final float UNSUPPORTED_TAN_LEFT  = 0;
    private static final float UNSUPPORTED_TAN_UPPER = (float) (2*Math.PI/4);
    private static final float UNSUPPORTED_TAN_RIGHT = (float) (4*Math.PI/4);
    private static final float UNSUPPORTED_TAN_BOTTOM= (float) (6*Math.PI/4);

    /**
     * Milliseconds for a full sweep; setDuration accepts only positive values, but the field is 0
     * until it is set.
     */
    int duration;
    RoundDirection direction = RoundDirection.COUNTERCLOCKWISE;
    Interpolator interpolator = Interpolator.LINEAR;
    /**
     * Start angle in radians, measured from the right-edge midpoint; with COUNTERCLOCKWISE,
     * increasing angles move upward on screen.
     */
    float initialAngle = 0f;
    /**
     * When true, the border is no longer drawn once a sweep has completed.
     */
    boolean hideBorder = true;

    Runnable action;
    boolean animating = false;
    /**
     * Set by drawBorder after a sweep finishes; cleared by start and reset.
     */
    boolean executed = false;
    boolean pause = false;
    /**
     * Swept angle in radians, from 0 up to FULL_CIRCLE.
     */
    float currentAngle = 0f;
    /**
     * Fraction of the sweep still left when the sequence was last started: 1 on a fresh start, and
     * recomputed by pauseTween.
     */
    float progress = 1f;
    private CanvasImage animationCanvas;
    /**
     * Refreshed from the model by createpath and read by getPoint and the corner helpers, so a
     * path must be built before those helpers are used.
     */
    private float width,height,middleX,middleY;
    /**
     * atan(width / height), used as the loop bound in getPoints.
     */
    private float angle;
    Animator.Sequence animation;

    final RadialProgressImpl model;

    BoundaryImpl(RadialProgressImpl radial)
    {
        model = radial;
    }

    OnUpdateHandler updateHandler = new OnUpdateHandler()
    {
        @Override
        public void handle(float process)
        {
            // On a fresh start progress is 1, so currentAngle = 2π·process. After a pause at π/2,
            // progress is 0.75 and currentAngle = 0.25·2π + 0.75·2π·process, which is π/2 at
            // process 0 and 2π at process 1.
            currentAngle = (1 - progress) * FULL_CIRCLE + progress * FULL_CIRCLE * process;
            if(currentAngle >= FULL_CIRCLE && action != null)
            {
                // The end action is queued with invokeLater rather than run inside the update
                // callback.
                PlayN.invokeLater(action);
            }
            model.forceRepaint();
        }
    };

    @Override
    public IRadialProgress getRadialProgress()
    {
        return model;
    }

    @Override
    public void setDuration(int millsec)
    {
        if(millsec <= 0)
        {
            throw new IllegalArgumentException("You have specified zero or negative value for time duration parameter of border animation!");
        }
        this.duration = millsec;
    }

    @Override
    public int getDuration()
    {
        return this.duration;
    }

    @Override
    public void setDirection(RoundDirection dir)
    {
        if(dir == null)
        {
            throw new IllegalArgumentException("You have specified undefined direction as null parameter in border animation.");
        }
        this.direction = dir;
    }

    @Override
    public RoundDirection getDirection()
    {
        return this.direction;
    }

    @Override
    public void setInterpolator(Interpolator iter)
    {
        if(iter == null)
        {
            throw new IllegalArgumentException("You have specified undefined iterator as null parameter in border animation.");
        }
        this.interpolator = iter;
    }

    @Override
    public Interpolator getInterpolator()
    {
        return this.interpolator;
    }

    @Override
    public void setStartPositionInRadians(float angle)
    {
        this.initialAngle = angle;
    }

    @Override
    public float getStartPositionInRadians()
    {
        return this.initialAngle;
    }

    @Override
    public void setStartPositionInDegrees(float angle)
    {
        setStartPositionInRadians((float)Math.toRadians(angle));
    }

    @Override
    public float getStartPositionInDegrees()
    {
        return (float)Math.toDegrees(initialAngle);
    }

    @Override
    public void hideBorder(boolean flag)
    {
        this.hideBorder = flag;
    }

    @Override
    public boolean isBorderHidden()
    {
        return this.hideBorder;
    }



    @Override
    public void onAnimationEnd(Runnable act)
    {
        this.action = act;
    }

    @Override
    public boolean isAnimated()
    {
        return animating;
    }

    /**
     * Throws if a sweep is already running; otherwise it clears pause, completion and angle state
     * so the sweep begins with the full border, then builds a new canvas and sequence.
     */
    @Override
    public void start()
    {
        if (animating)
        {
            throw new IllegalStateException("The border animation is executing now. You can't start it again.");
        }
        animating = true;
        pause = false;
        executed = false;
        currentAngle = 0f;
        progress = 1f;
        startTween();
    }

    @Override
    public boolean pause()
    {
        // Returns true only when a running, unpaused animation is actually paused; a second pause,
        // or a pause while stopped, returns false and changes nothing.
        boolean paused = true;
        if (!pause && animating)
        {
            pause = true;
            pauseTween();
        }
        else
        {
            paused = false;
        }
        return paused;
    }

    @Override
    public void continueAnimation()
    {
        // Has no effect unless pause() succeeded earlier.
        if (pause)
        {
            pause = false;
            continueTween();
        }
    }

    @Override
    public void reset()
    {
        // Stops any running sequence and returns to idle with executed cleared, so the next
        // drawBorder shows the full border again.
        if(animation != null && animation.isAnimating())
        {
            animation.stop();
        }
        animating = false;
        pause = false;
        currentAngle = 0f;
        progress = 1f;
        animationCanvas = null;
        executed = false;
    }

    void drawBorder(G2D g2d)
    {
        if (!animating)
        {
            // Idle state: the full border is drawn unless a sweep has completed and hideBorder is
            // set.
            if (!executed || !hideBorder)
            {
                g2d.drawImage(model.getBorderImage(), 0, 0);
            }
        }
        else
        {
            if (currentAngle >= FULL_CIRCLE)
            {
                // reset clears executed, so executed must be set after it. Nothing is drawn in
                // this frame.
                reset();
                executed = true;
            }
            else
            {
                // On HTML with a non-partial G2D, the canvas goes through g2d.resizeCanvas at the
                // model size; elsewhere its pixels are cleared before the new frame is painted.
                if (PlayN.platformType() == Platform.Type.HTML && !G2D.isPartial())
                {
                    g2d.resizeCanvas(animationCanvas, model.width(), model.height());
                }
                else
                {
                    animationCanvas.canvas().clear();
                }
                drawAnimation();
                g2d.drawImage(animationCanvas, 0, 0);
            }
        }
    }

    private void drawAnimation()
    {
        // At angle 0 the whole border image is copied; otherwise it is drawn only inside the clip
        // path.
        if (currentAngle != 0f)
        {
            Path path = createpath(animationCanvas.canvas().createPath());
            // save and restore keep the clip from staying on the canvas for later draws.
            animationCanvas.canvas().save();
            animationCanvas.canvas().clip(path);
            animationCanvas.canvas().drawImage(model.getBorderImage(), 0, 0);
            animationCanvas.canvas().restore();
        }
        else
        {
            animationCanvas.canvas().drawImage(model.getBorderImage(), 0, 0);
        }
    }

    /**
     * Outline: from the start edge point to the center, out to the edge point at the swept angle,
     * around the corners from getPoints, and back to the start. This encloses the part of the
     * rectangle not yet swept.
     */
    private Path createpath(Path path)
    {
        width = model.width();
        height = model.height();
        middleX = width/2f;
        middleY = height/2f;
        // Upper bound for getPoints' quarter-turn loop.
        angle = (float) Math.atan(width/height);
        IPoint point;
        IPoint initPoint = getPoint(initialAngle);
        path.moveTo(initPoint.x(), initPoint.y());
        path.lineTo(middleX, middleY);
        point = getPoint(initialAngle + currentAngle);
        path.lineTo(point.x(), point.y());
        for(IPoint nextPoint:getPoints(initPoint))
        {
            path.lineTo(nextPoint.x(), nextPoint.y());
        }
        path.lineTo(initPoint.x(), initPoint.y());
        path.close();
        return path;
    }

    /**
     * Starting at the swept angle, steps a quarter turn at a time and records the corner that
     * follows each edge point in the sweep direction. It returns as soon as the corner next to the
     * start point (lastPoint) is recorded.
     */
    private List<IPoint> getPoints(IPoint initPoint)
    {
        List<IPoint> points = new LinkedList<IPoint>();
        IPoint lastPoint = defineLastPoint(initPoint);
        IPoint point,tempPoint;
        float tempCurrentAngle = currentAngle;
        for(; tempCurrentAngle < FULL_CIRCLE - angle; tempCurrentAngle+=RIGHT_ANGLE)
        {
            point = getPoint(initialAngle + tempCurrentAngle);
            tempPoint = defineNextPoint(point);
            points.add(tempPoint);
            if(tempPoint.equals(lastPoint))
            {
                return points;
            }
        }
        // One further step after the loop bound; its corner is kept only if it is lastPoint.
        point = getPoint(initialAngle + tempCurrentAngle);
        tempPoint = defineNextPoint(point);
        if(tempPoint.equals(lastPoint))
        {
            points.add(tempPoint);
        }
        return points;
    }

    /**
     * Returns the next corner along the outline in the sweep direction; counterclockwise from the
     * right edge this is (width, 0). Because x == 0 and y == 0 are tested first, a corner such as
     * (0, 0) counts as being on the left edge. Counterclockwise, that gives (0, height).
     */
    private IPoint defineNextPoint(IPoint point)
    {
        IPoint nextPoint = null;
        if(point.x() == 0.0f)
        {
            if(direction == RoundDirection.CLOCKWISE)
            {
                nextPoint = new Point(0, 0);
            }
            else
            {
                nextPoint = new Point(0, height);
            }
        }
        else if(point.y() == 0.0f)
        {
            if(direction == RoundDirection.CLOCKWISE)
            {
                nextPoint = new Point(width, 0);
            }
            else
            {
                nextPoint = new Point(0, 0);
            }
        }
        else if(point.x() == width)
        {
            if(direction == RoundDirection.CLOCKWISE)
            {
                nextPoint = new Point(width, height);
            }
            else
            {
                nextPoint = new Point(width, 0);
            }
        }
        else if(point.y() == height)
        {
            if(direction == RoundDirection.CLOCKWISE)
            {
                nextPoint = new Point(0, height);
            }
            else
            {
                nextPoint = new Point(width, height);
            }
        }
        return nextPoint;
    }

    /**
     * Returns the corner passed just before reaching the start point's edge in the sweep
     * direction; counterclockwise, with the start on the right edge, this is (width, height).
     */
    private IPoint defineLastPoint(IPoint initPoint)
    {
        IPoint lastPoint = null;
        if(initPoint.x() == 0.0f)
        {
            if(direction == RoundDirection.CLOCKWISE)
            {
                lastPoint = new Point(0, height);
            }
            else
            {
                lastPoint = new Point(0, 0);
            }
        }
        else if(initPoint.y() == 0.0f)
        {
            if(direction == RoundDirection.CLOCKWISE)
            {
                lastPoint = new Point(0, 0);
            }
            else
            {
                lastPoint = new Point(width, 0);
            }
        }
        else if(initPoint.x() == width)
        {
            if(direction == RoundDirection.CLOCKWISE)
            {
                lastPoint = new Point(width, 0);
            }
            else
            {
                lastPoint = new Point(width, height);
            }
        }
        else if(initPoint.y() == height)
        {
            if(direction == RoundDirection.CLOCKWISE)
            {
                lastPoint = new Point(width, height);
            }
            else
            {
                lastPoint = new Point(0, height);
            }
        }
        return lastPoint;
    }

    /**
     * Maps an angle to the point where a ray from the center meets the rectangle. For a 200x100
     * model the corner angle is atan2(100, 200) ≈ 0.464. π/4 lies between 0.464 and π − 0.464, so
     * it hits the top edge at x = 100 + (int)(50 / 1) = 150, giving (150, 0).
     */
    private IPoint getPoint(float angle)
    {
        IPoint result = null;
        float tempAngle = angle % FULL_CIRCLE;
        double corner = Math.atan2(height, width);
        float upperRight = (float) corner;
        float upperLeft = (float) (Math.PI - corner);
        float bottomLeft = (float) (Math.PI + corner);
        float bottomRight = (float) (2*Math.PI - corner);
        if(direction == RoundDirection.CLOCKWISE)
        {
            // Clockwise sweeps mirror the angle, so the same edge formulas serve both directions.
            tempAngle = FULL_CIRCLE - tempAngle;
        }
        if (tempAngle == UNSUPPORTED_TAN_UPPER)
        {
            result = new Point(middleX, 0);
        }
        else if (tempAngle == UNSUPPORTED_TAN_BOTTOM)
        {
            result = new Point(middleX, height);
        }
        else if (tempAngle == UNSUPPORTED_TAN_LEFT)
        {
            result = new Point(width, middleY);
        }

        else if (tempAngle == UNSUPPORTED_TAN_RIGHT)
        {
            result = new Point(0, middleY);
        }
        else if (tempAngle == upperRight)
        {
            result = new Point(width, 0);
        }
        else if (tempAngle == upperLeft)
        {
            result = new Point(0, 0);
        }
        else if (tempAngle == bottomLeft)
        {
            result = new Point(0, height);
        }
        else if (tempAngle == bottomRight)
        {
            result = new Point(width, height);
        }
        else if (tempAngle < upperRight || tempAngle > bottomRight)
        {
            // Offsets are truncated to int. For a 100x100 model at π/8: y = 50 − (int)(50·0.414) =
            // 30, giving (100, 30).
            result = new Point(width, middleY - ((int) (middleX * Math.tan(tempAngle))));
        }
        else if (tempAngle > upperRight && tempAngle < upperLeft)
        {
            result = new Point(middleX + ((int) (middleY / Math.tan(tempAngle))), 0);
        }
        else if (tempAngle > upperLeft && tempAngle < bottomLeft)
        {
            result = new Point(0, middleY + ((int) (middleX * Math.tan(tempAngle))));
        }
        else if (tempAngle > bottomLeft && tempAngle < bottomRight)
        {
            result = new Point(middleX - ((int) (middleY / Math.tan(tempAngle))), height);
        }
        return result;
    }

    private void startTween()
    {
        // A fresh canvas at the model's current size is made for each start; reset drops it.
        animationCanvas = PlayN.graphics().createImage(model.width(), model.height());
        animation = GameContext.animator().sequence();
        animation.delay(duration, updateHandler);
        animation.start();
    }
    private void pauseTween()
    {
        animation.stop();
        // Example: stopped at currentAngle π/2, progress becomes (2π − π/2) / 2π = 0.75.
        progress = (FULL_CIRCLE - currentAngle)/FULL_CIRCLE;
    }
    private void continueTween()
    {
        animation = GameContext.animator().sequence();
        // Only the remaining share of the duration is scheduled, so the angular speed stays the
        // same after resuming.
        animation.delay(duration*progress, updateHandler);
        animation.start();
    }
}
