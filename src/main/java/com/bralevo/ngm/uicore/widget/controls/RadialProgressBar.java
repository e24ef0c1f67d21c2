/*
 * Draws a rounded-rectangle border around a progress bar widget and animates it being wiped away
 * around the widget's centre. The outer class renders the border once into an image and rebuilds
 * it only when the size, line width, colour or corner radius changes. Painting is handed to a
 * nested controller. That controller runs a 0-to-1 tween whose callback turns progress into a
 * swept angle and asks the widget to repaint. Each paint then clips the border image to the wedge
 * from the swept angle back to the start angle, so the visible border shrinks as the sweep
 * advances. start must run before any animated paint, because it creates the offscreen image that
 * paint draws into.
 */
package com.bralevo.ngm.uicore.widget.controls;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.Interpolator;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.RadialDir;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.LinkedList;
import java.util.List;

import playn.core.CanvasImage;
import playn.core.Image;
import playn.core.Path;
import playn.core.PlayN;

import pythagoras.f.IPoint;
import pythagoras.f.Point;

/**
 * The widget and its BoundaryImpl share state both ways: the controller reads width(), height()
 * and getBorderImage(), and the widget reads boundary.animating and calls drawBorder from paint.
 */
public class RadialProgressBar extends ProgressBar {

    private static final Log logclass = Logger.getLogger(RadialProgressBar.class);

    /**
     * Configuration keys; key() returns the literal string looked up in the JMObject bundle by
     * setup.
     */
    public static enum RadialKey implements LiteralKey {
        TYPE("radial_progress_bar"), COLOR("color"), RADIUS("radius"), LINE_WIDTH("lineWidth"),
        POSITION("position"), DIRECTION("direction");

        private final String key;

        private RadialKey(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

    }

    /**
     * Keys for the progress-bar settings; each constant only carries its literal key string.
     */
    public static enum ProgressBarKey implements LiteralKey {
        MIN("min"), MAX("max"), BAR_BACKGROUND("bar-background"), SLICE("slice"), GLOW("glow"),
        INDICATOR("indicator");

        private final String key;

        private ProgressBarKey(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

    }

    /**
     * Common view over both key enums, so code can take either kind and ask for the literal
     * string.
     */
    public static interface LiteralKey {
        public String key();
    }

    /**
     * Control surface for the border animation, returned by getBoundary. Angles are in radians
     * unless the method name says degrees. start throws while an animation runs, and pause and
     * continueAnimation act only on a running or paused one.
     */
    public static interface IBoundary {

        public RadialProgressBar getRadialProgress();

        public boolean isAnimated();

        public void setDuration(int millsec);

        public int getDuration();

        public void setDirection(RadialDir dir);

        public RadialDir getDirection();

        public void setInterpolator(Interpolator iter);

        public Interpolator getInterpolator();

        public void setStartPositionInRadians(float angle);

        public float getStartPositionInRadians();

        public void setStartPositionInDegrees(float angle);

        public float getStartPositionInDegrees();

        public void hideBorder(boolean flag);

        public boolean isBorderHidden();

        public void onAnimationEnd(Runnable act);

        public void start();

        public boolean pause();

        public void continueAnimation();

        public void reset();

    }

    /**
     * State machine with four states: idle (animating false), running, paused (animating and pause
     * both true), and finished, which is idle with executed true. One instance belongs to each
     * widget and keeps a back reference in model.
     */
    static final class BoundaryImpl implements IBoundary {

        /**
         * Step by which getPoints advances from the swept angle toward the start, one edge per
         * step.
         */
        private final static float RIGHT_ANGLE = 1.5707964F;

        /**
         * Angles at which getPoint returns a corner exactly; they also bound the four edge sectors
         * it uses.
         */
        private final static float UPPER_LEFT_CORNER = 2.3561945F;
        private final static float BOTTOM_RIGHT_CORNER = 5.497787F;
        private final static float UPPER_RIGHT_CORNER = 0.7853982F;
        private final static float BOTTOM_LEFT_CORNER = 3.9269907F;

        /**
         * End of the sweep. The update handler pins currentAngle to it when the tween finishes,
         * and drawBorder treats reaching it as completion.
         */
        private final static float FULL_CIRCLE = 6.2831855F;

        /**
         * Angles at which getPoint returns an edge midpoint without Math.tan. Going by its
         * branches, LEFT yields the right edge (width, middleY), UPPER the top, RIGHT the left
         * edge and BOTTOM the bottom.
         */
        private final static float UNSUPPORTED_TAN_LEFT = 0.0F;
        private final static float UNSUPPORTED_TAN_UPPER = 1.5707964F;
        private final static float UNSUPPORTED_TAN_RIGHT = 3.1415927F;
        private final static float UNSUPPORTED_TAN_BOTTOM = 4.712389F;

        final RadialProgressBar model;

        /**
         * Length of a full sweep in milliseconds; it stays zero until setDuration is called, which
         * rejects zero and negative values.
         */
        int duration;

        RadialDir direction = RadialDir.COUNTERCLOCKWISE;

        Interpolator interpolator = Interpolator.LINEAR;

        /**
         * Start angle in radians, added to every angle passed to getPoint, so it rotates where the
         * wipe begins.
         */
        float initialAngle = 0;

        /**
         * Posted to PlayN.invokeLater from the tween callback when the sweep reaches FULL_CIRCLE.
         */
        Runnable action;

        /**
         * When true the border stays hidden after an animation finishes; when false it is drawn
         * again in full.
         */
        boolean hideBorder = true;

        boolean animating = false;

        /**
         * Set by drawBorder after a completed sweep and cleared by start and reset, so only a
         * finished, not restarted animation hides the border.
         */
        boolean executed = false;

        boolean pause = false;

        /**
         * Angle in radians swept so far, from 0 to FULL_CIRCLE; at zero the whole border is drawn
         * without clipping.
         */
        float currentAngle = 0;

        /**
         * Fraction of the circle still to sweep when the tween last started: 1 for a fresh start,
         * and set by pauseTween on pause.
         */
        float progress = 1;

        /**
         * Geometry cache filled at the top of createpath and read by getPoint, defineNextPoint and
         * defineLastPoint, so those must only run after createpath has set it for the current
         * size; angle holds atan(width/height).
         */
        private float width;

        private float height;

        private float middleX;

        private float middleY;

        private float angle;

        /**
         * Offscreen canvas the clipped border is drawn into each frame. startTween creates it,
         * drawBorder resizes it and reset drops it.
         */
        private CanvasImage animationImage;

        Animation.One tween;

        /**
         * Tween callback that maps tween progress to the swept angle and repaints the widget on
         * every call.
         */
        Animation.Value updateHandler = new Animation.Value() {

            @Override
            public void set(float process) {
                // Example: pausing at a quarter turn leaves progress 0.75, and the resumed tween
                // gives 0.25 * FULL_CIRCLE + 0.75 * FULL_CIRCLE * process, i.e. a quarter turn at
                // process 0 rising to a full turn at 1. A value of 1 or more is pinned to
                // FULL_CIRCLE, which triggers the end action and lets drawBorder see completion.
                currentAngle = process >= 1 ? FULL_CIRCLE : (1 - progress) * FULL_CIRCLE + progress * FULL_CIRCLE * process;
                if (currentAngle >= FULL_CIRCLE && action != null) {
                    PlayN.invokeLater(action);
                }
                
                // Without invalidating the cache, paint would not rerun and the frame would not
                // change.
                model.forceRepaint();
            }
        };

        BoundaryImpl(RadialProgressBar radial) {
            this.model = radial;
        }

        @Override
        public RadialProgressBar getRadialProgress() {
            return model;
        }

        @Override
        public void setDuration(int millsec) {
            if (millsec <= 0) {
                throw new IllegalArgumentException("You have specified zero or negative value for time duration parameter of border animation!");
            }
            this.duration = millsec;
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public void setDirection(RadialDir dir) {
            if (dir == null) {
                throw new IllegalArgumentException("You have specified undefined direction as null parameter in border animation.");
            }
            this.direction = dir;
        }

        @Override
        public RadialDir getDirection() {
            return direction;
        }

        @Override
        public void setInterpolator(Interpolator iter) {
            if (iter == null) {
                throw new IllegalArgumentException("You have specified undefined iterator as null parameter in border animation.");
            }
            this.interpolator = iter;
        }

        @Override
        public Interpolator getInterpolator() {
            return this.interpolator;
        }

        @Override
        public void setStartPositionInRadians(float angle) {
            this.initialAngle = angle;
        }

        @Override
        public float getStartPositionInRadians() {
            return this.initialAngle;
        }

        @Override
        public void setStartPositionInDegrees(float angle) {
            // Stored in radians; getStartPositionInDegrees converts back, so values round-trip
            // only up to float precision.
            setStartPositionInRadians((float) Math.toRadians(angle));
        }

        @Override
        public float getStartPositionInDegrees() {
            return (float) Math.toDegrees(this.initialAngle);
        }

        @Override
        public void hideBorder(boolean flag) {
            this.hideBorder = flag;
        }

        @Override
        public boolean isBorderHidden() {
            return hideBorder;
        }

        @Override
        public void onAnimationEnd(Runnable act) {
            this.action = act;
        }

        @Override
        public boolean isAnimated() {
            return animating;
        }

        @Override
        public void start() {
            if (animating) {
                throw new IllegalStateException("The border animation is executing now. You can't start it again.");
            }
            // Puts every field into a fresh-run state: zero angle, full remaining progress, not
            // paused and not finished.
            animating = true;
            pause = false;
            executed = false;
            currentAngle = 0;
            progress = 1;
            startTween();
        }

        @Override
        public boolean pause() {
            // Returns true only when this call does the pausing; a second pause, or a pause while
            // idle, returns false and changes nothing. animating stays true, so paint keeps
            // drawing the frozen frame.
            boolean paused = true;
            if (pause || !animating) {
                paused = false;
            } else {
                pause = true;
                pauseTween();
            }
            return paused;
        }

        @Override
        public void continueAnimation() {
            // Resumes only a paused animation; on a running or idle one it does nothing.
            if (pause) {
                pause = false;
                continueTween();
            }
        }

        @Override
        public void reset() {
            // tween is created only in startTween, so it is null until start() has run.
            if (tween != null && tween.isAnimating()) {
                tween.stop();
            }
            // Returns to idle. reset clears executed, so a caller that marks completion must set
            // executed after calling reset, as drawBorder does. animationImage becomes null, so a
            // new start is needed before animated drawing.
            animating = false;
            pause = false;
            currentAngle = 0;
            progress = 1;
            animationImage = null;
            executed = false;
        }

        /**
         * Called from paint on every repaint. When idle it draws the full border, unless a
         * finished animation with hideBorder set suppresses it. When running or paused it either
         * finishes once the sweep is complete or redraws the clipped border into animationImage.
         */
        void drawBorder(G2D g2d) {
            if (!animating) {
                if (!executed || !hideBorder) {
                    g2d.drawImage(model.getBorderImage(), 0, 0);
                }
            }else {
                if (currentAngle >= FULL_CIRCLE) {
                    // reset sets executed to false, so true must be written after it; this frame
                    // then draws nothing.
                    reset();
                    executed = true;
                }else {
                    // Keeps the offscreen canvas in step with the widget if the widget was resized
                    // mid-animation.
                    if(animationImage.width() != model.width() || animationImage.height() != model.height()) {
                        g2d.resizeCanvas(animationImage, (int)model.width(), (int)model.height());
                    }
                    // Clearing first stops the previous frame's border from showing outside the
                    // new clip.
                    animationImage.canvas().clear();
                    drawAnimation();
                    g2d.drawImage(animationImage, 0, 0);
                }
            }
        }

        private void drawAnimation() {
            if (currentAngle != 0) {
                Path path = createpath(animationImage.canvas().createPath());
                
                // save and restore limit the clip to this one draw, so later draws on the same
                // canvas are not clipped.
                animationImage.canvas().save();
                animationImage.canvas().clip(path);
                animationImage.canvas().drawImage(model.getBorderImage(), 0, 0);
                animationImage.canvas().restore();
            } else {
                animationImage.canvas().drawImage(model.getBorderImage(), 0, 0);
            }
        }

        /**
         * Builds the clip region: from the border point at the start angle to the centre, out to
         * the border point at the swept angle, then along corners in the sweep direction back to
         * the start. The enclosed wedge is the part not yet swept. Example: for a 100 by 100
         * widget, counterclockwise, start 0 and exactly a quarter turn swept, the path runs
         * (100,50), (50,50), (50,0), (0,0), (0,100), (100,100) and back to (100,50).
         */
        private Path createpath(Path path) {
            width = model.width();
            height = model.height();
            middleX = width / 2;
            middleY = height / 2;
            angle = (float) Math.atan(width / height);
            
            IPoint initPoint = getPoint(initialAngle);
            
            path.moveTo(initPoint.x(), initPoint.y());
            path.lineTo(middleX, middleY);

            IPoint point = getPoint(initialAngle + currentAngle);

            path.lineTo(point.x(), point.y());
            for (IPoint nextPoint : getPoints(initPoint)) {
                path.lineTo(nextPoint.x(), nextPoint.y());
            }
            path.lineTo(initPoint.x(), initPoint.y());
            path.close();

            return path;
        }

        /**
         * Adds one corner per RIGHT_ANGLE step from the swept angle on. Each step's border point
         * is mapped to the next corner in the sweep direction, and the method stops once it adds
         * lastPoint, the corner just before the start. If the loop ends by its bound, one more
         * step is tried, and its corner is added only if it is that closing corner. In the
         * quarter-turn example the third step yields (100,100) and returns.
         */
        private List<IPoint> getPoints(IPoint initPoint) {
            List<IPoint> points = new LinkedList<IPoint>();
            IPoint point;
            float tempCurrentAngle, f;
            IPoint lastPoint = defineLastPoint(initPoint);
            for (tempCurrentAngle = currentAngle; tempCurrentAngle < FULL_CIRCLE - angle; tempCurrentAngle = tempCurrentAngle + RIGHT_ANGLE) {
                f = initialAngle + tempCurrentAngle;
                point = defineNextPoint(getPoint(f));

                points.add(point);
                if (point.equals(lastPoint)) {
                    return points;
                }
            }

            f = initialAngle + tempCurrentAngle;
            point = defineNextPoint(getPoint(f));
            if (point.equals(lastPoint)) {
                points.add(point);
            }

            return points;

        }

        /**
         * Maps a border point to the corner that follows it in the sweep direction, chosen by the
         * edge it lies on. Edges are tested left, top, right, bottom in that order, so a corner
         * point counts as lying on the first edge that matches. A point on no edge gives null.
         */
        private IPoint defineNextPoint(IPoint point) {
            IPoint nextPoint = null;

            if (point.x() == 0) {

                if (direction == RadialDir.CLOCKWISE) {
                    nextPoint = new Point(0, 0);
                } else {
                    nextPoint = new Point(0, height);
                }

            }
            else if (point.y() == 0) {

                if (direction == RadialDir.CLOCKWISE) {
                    nextPoint = new Point(width, 0);
                } else {
                    nextPoint = new Point(0, 0);
                }
            }
            else if (point.x() == width) {
                if (direction == RadialDir.CLOCKWISE) {
                    nextPoint = new Point(width, height);
                } else {
                    nextPoint = new Point(width, 0);
                }
            }
            else if (point.y() == height) {
                if (direction == RadialDir.CLOCKWISE) {
                    nextPoint = new Point(0, height);
                } else {
                    nextPoint = new Point(width, height);
                }
            }

            return nextPoint;
        }

        /**
         * Picks the corner the sweep passes last before reaching the start point; getPoints stops
         * once it has added it. Example: counterclockwise with the start at (width, middleY) gives
         * (width, height).
         */
        private IPoint defineLastPoint(IPoint initPoint) {
            IPoint lastPoint = null;

            if (initPoint.x() == 0) {

                if (direction == RadialDir.CLOCKWISE) {
                    lastPoint = new Point(0, height);
                } else {
                    lastPoint = new Point(0, 0);
                }

            }
            else if (initPoint.y() == 0) {

                if (direction == RadialDir.CLOCKWISE) {
                    lastPoint = new Point(0, 0);
                } else {
                    lastPoint = new Point(width, 0);
                }
            }
            else if (initPoint.x() == width) {
                if (direction == RadialDir.CLOCKWISE) {
                    lastPoint = new Point(width, 0);
                } else {
                    lastPoint = new Point(width, height);
                }
            }
            else if (initPoint.y() == height) {
                if (direction == RadialDir.CLOCKWISE) {
                    lastPoint = new Point(width, height);
                } else {
                    lastPoint = new Point(0, height);
                }
            }

            return lastPoint;
        }

        /**
         * Projects a ray from the centre at the given angle onto the border. The angle is reduced
         * modulo FULL_CIRCLE, and for clockwise it is mirrored to FULL_CIRCLE minus itself, so the
         * same maths serves both directions. Exact midpoint and corner angles are handled first;
         * otherwise the sector picks the edge and Math.tan gives the offset along it, with screen
         * y growing downward. The int casts truncate offsets to whole pixels. Example: 100 by 100
         * at angle 0.5: 50 * 0.546 = 27.3, truncated to 27, gives (100, 23).
         */
        private IPoint getPoint(float angle) {
            IPoint resultPoint = null;
            float tempAngle = angle % FULL_CIRCLE;
            if (direction == RadialDir.CLOCKWISE) {
                tempAngle = FULL_CIRCLE - tempAngle;
            }

            if (tempAngle == UNSUPPORTED_TAN_UPPER) {
                IPoint point = new Point(middleX, 0);
                resultPoint = point;
            }
            else if (tempAngle == UNSUPPORTED_TAN_BOTTOM) {
                IPoint point = new Point(middleX, height);
                resultPoint = point;
            }else if (tempAngle == UNSUPPORTED_TAN_LEFT) {
                IPoint point = new Point(width, middleY);
                resultPoint = point;
            }else if (tempAngle == UNSUPPORTED_TAN_RIGHT) {
                IPoint point = new Point(0, middleY);
                resultPoint = point;
            }
            else {
                if (tempAngle == UPPER_RIGHT_CORNER) {
                    resultPoint = new Point(width, 0);
                }else if (tempAngle == UPPER_LEFT_CORNER) {
                    resultPoint = new Point(0, 0);
                }else if (tempAngle == BOTTOM_LEFT_CORNER) {
                    resultPoint = new Point(0, height);
                }else if (tempAngle == BOTTOM_RIGHT_CORNER) {
                    resultPoint = new Point(width, height);
                }else if (tempAngle < UPPER_RIGHT_CORNER || tempAngle > BOTTOM_RIGHT_CORNER) {
                    resultPoint = new Point(width, middleY - (int) (middleX * Math.tan(tempAngle)));
                }else if (tempAngle > UPPER_RIGHT_CORNER && tempAngle < UPPER_LEFT_CORNER) {
                    resultPoint = new Point(middleX + (int) (middleY / Math.tan(tempAngle)), 0);
                }else if (tempAngle > UPPER_LEFT_CORNER && tempAngle < BOTTOM_LEFT_CORNER) {
                    resultPoint = new Point(0, middleY + (int) (middleX * Math.tan(tempAngle)));
                }else if (tempAngle > BOTTOM_LEFT_CORNER && tempAngle < BOTTOM_RIGHT_CORNER) {
                    resultPoint = new Point(middleX - (int) (middleY / Math.tan(tempAngle)), height);
                }
            }

            return resultPoint;
        }

        /**
         * animationImage is sized to the widget at start, and drawBorder resizes it later if
         * needed. The tween always runs from 0 to 1; for a resumed run the angle offset comes from
         * progress in updateHandler.
         */
        private void startTween() {
            animationImage = PlayN.graphics().createImage(model.width(), model.height());
            tween = new Animation.One(updateHandler).from(0).to(1).in(duration).using(interpolator);
            tween.start();
        }

        private void pauseTween() {
            tween.stop();
            // Remaining fraction of the sweep: a quarter turn swept gives 0.75, which
            // continueTween uses to shorten the duration and updateHandler uses to offset the
            // angle.
            progress = (FULL_CIRCLE - currentAngle) / FULL_CIRCLE;
        }

        private void continueTween() {
            // A new tween for the remaining time: with duration 2000 and progress 0.75 it runs
            // 1500 ms, the time the rest would take in an uninterrupted linear run.
            tween = new Animation.One(updateHandler).from(0).to(1).in(duration * progress).using(interpolator);
            tween.start();
        }

        @Override
        public String toString() {
            return "BoundaryImpl [duration=" + duration + ", direction=" + direction + ", interpolator="
                    + interpolator + ", initialAngle=" + initialAngle + ", action=" + action + ", hideBorder="
                    + hideBorder + ", animating=" + animating + ", executed=" + executed
                    + ", pause=" + pause + ", currentAngle=" + currentAngle + ", progress=" + progress + ", width="
                    + width + ", height=" + height + ", middleX=" + middleX + ", middleY=" + middleY + ", angle="
                    + angle + "]";
        }

    }

    /**
     * The animation controller; it calls back into this widget for the size, the border image and
     * repaints.
     */
    private final BoundaryImpl boundary = new BoundaryImpl(this);

    //Radius of rounded corners.
    private float rectRadius;

    /**
     * Radius that borderLine was last drawn with; it is compared with rectRadius to decide whether
     * a rebuild is needed.
     */
    private float drawnRectRadius;

    //The width of line that is used to draw rounded rectangle 
    private int lineWidth = 3;
    //The color of line that is used to draw rounded rectangle.
    private int lineColor = 0xFF00FF00;

    /**
     * Width and colour reported through loadedLineWidth and loadedLineColor. -1 never equals
     * lineWidth, because setLineWidth rejects values of zero or less, so the first early return in
     * createLineImage cannot match until a width is reported.
     */
    private int loadedLineWidth = -1;
    private int loadedLineColor = 0;

    /**
     * Current border image, drawn whole when idle and clipped while animating; it stays null until
     * createLineImage first runs with a positive size.
     */
    protected Image borderLine;

    /**
     * Snapshot callback for the latest border image; each rebuild cancels and replaces it.
     */
    private SnapshotCallback callback;

    public RadialProgressBar() {
    }

    /**
     * Setups the widget with the provided properties
     * 
     * @param cfg - the configuration bundle with borders properties
     */
    @Override
    public void setup(JMObject<JMNode> cfg) {
        // Order matters: parent settings first, then colour, then shape from the current preferred
        // size. The radius is therefore clamped against the line width in effect before LINE_WIDTH
        // is applied.
        super.setup(cfg);
        setColor(cfg.getInt(RadialKey.COLOR.key()));

        setShape(prefSizeProperty().getValue(), cfg.getFloat(RadialKey.RADIUS.key()));
        if(cfg.contains(RadialKey.LINE_WIDTH.key())) {
            setLineWidth(cfg.getInt(RadialKey.LINE_WIDTH.key()));
        }
        
        boundary.setStartPositionInDegrees(cfg.getFloat(RadialKey.POSITION.key()));

        // RadialDir.valueOf throws IllegalArgumentException for a name that is not one of the
        // enum's constants.
        boundary.setDirection(RadialDir.valueOf(cfg.getString(RadialKey.DIRECTION.key())));
    }

    @Override
    public JMObject<JMNode> getConfig() {
        // Nothing radial-specific is written back; the parent's config is returned as it is.
        JMObject<JMNode> cfg = super.getConfig();

        return cfg;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Layout may change the size, so the border image is rebuilt; createLineImage returns
        // early when nothing it depends on has changed.
        createLineImage();
    }

    public void setShape(IPoint2D size, float radius) {
        if (size == null || radius < 0) {
            throw new IllegalArgumentException("Input arguments has been set to illegal values.\n"
                    + "The 'start' and 'end' point values, shouldn't be null and 'radius' input argument "
                    + "should be greater then zero. ");
        }

        if (size.x() <= 0 || size.y() <= 0) {
            throw new IllegalArgumentException("Size of element : " + this.toString() + "can't has negative size.");
        }

        // Clamps the radius so that radius plus line width fits in half the smaller side, with a
        // floor of 1. Example: for size 40 by 100, line width 3 and radius 30, 33 > 20, so the
        // radius becomes 20 - 3 = 17.
        if (lineWidth + radius > size.x() / 2 || (lineWidth + radius) > size.y() / 2) {
            logclass.error("Radius of rounded corner shouldn't be greater than, " + "width or height devided by two.");
            if (size.x() < size.y()) {
                radius = (float) size.x() / 2 - lineWidth;
            } else {
                radius = (float) size.y() / 2 - lineWidth;
            }
            if (radius < 1) {
                radius = 1;
            }
            logclass.error("Radius will be :" + radius);
        }

        // Reached with zero only when the requested radius was zero and needed no clamping, since
        // clamping yields at least 1.
        if (radius == 0) {
            logclass.error("Radius of rounded coreners is zero! It will depicted as square!");
        }

        rectRadius = radius;

        // Preferred and actual size are both set before the rebuild, because createLineImage reads
        // the size property and width()/height().
        super.setPrefSize(size);
        super.setSize(size);
        createLineImage();

    }

    public IBoundary getBoundary() {
        return this.boundary;
    }

    public void setLineWidth(int width) {
        if (width <= 0) {
            throw new IllegalArgumentException("You have tried set the width of bordered line zero or less : " + width);
        }
        // Rebuilds the image only when the width actually changes.
        if (lineWidth != width) {
            lineWidth = width;
            createLineImage();
        }
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setColor(int col){
        // Same rebuild-on-change rule as setLineWidth.
        if(lineColor != col) {
            lineColor = col;
            createLineImage();
        }        
    }
    
    public int getColor(){
        return lineColor;
    }

    public boolean isAnimated() {
        // Also true while paused, since pause leaves animating set.
        return boundary.animating;
    }

    public void setSize(int width, int height) {
        // Skips the resize and rebuild when neither dimension changes.
        if (width != width() || height() != height) {
            super.setPrefSize(width, height);
            super.setSize(width, height);
            createLineImage();
        }
    }

    /**
     * Package hook for the tween callback; invalidating the cache makes the widget repaint.
     */
    void forceRepaint() {
        invalidateCache();
    }

    @Override
    public void paint(G2D g2d) {      
        super.paint(g2d);
        // Without a border image there is nothing for the controller to draw or clip.
        if (borderLine != null) {
            boundary.drawBorder(g2d);
        }
    }
    
    void createLineImage() {
        IPoint2D size = sizeProperty().getValue();
        
        // Nothing is drawn for an empty or negative size, and borderLine keeps its old value.
        if (size.x() <= 0 || size.y() <= 0) {
            return;
        }

        // Border image already loaded with the current size and style
        if (borderLine != null && borderLine.width() == size.x() && borderLine.height() == size.y() 
                && loadedLineColor == lineColor 
                && loadedLineWidth == lineWidth
                && drawnRectRadius == rectRadius) {
            return;
        }
        
        // Snapshot with the current size and style is still pending
        if (callback != null && callback.width() == size.x() && callback.height() == size.y() 
                && callback.lineColor() == lineColor
                && callback.lineWidth() == lineWidth
                && drawnRectRadius == rectRadius) {
            return;
        }

        // The new image is drawn synchronously and installed at once, so painting can use it
        // before the snapshot callback fires.
        CanvasImage canvasImage = PlayN.graphics().createImage(size.x(), size.y());

        canvasImage.canvas().setStrokeColor(lineColor);
        canvasImage.canvas().setStrokeWidth(lineWidth);
        // The stroke is centred on the outline, so insetting by half the line width keeps it
        // inside the image. Integer division means a width of 3 insets by 1 and shrinks each
        // dimension by 3.
        canvasImage.canvas().strokeRoundRect(lineWidth/2, lineWidth/2, width() - lineWidth, 
                height() - lineWidth, rectRadius);
        drawnRectRadius = rectRadius;
        borderLine = canvasImage;
        
        // Only the newest snapshot callback stays registered; the previous one is cancelled before
        // the new one is added.
        if (callback != null) {
            callback.cancel();
        }
        
        callback = new SnapshotCallback(this, size);
        canvasImage.snapshot().addCallback(callback);
        invalidateCache();
    }

    /**
     * Records the line width of a loaded snapshot; the first early return in createLineImage
     * compares against it.
     */
    void loadedLineWidth(int loadedWidth) {
        loadedLineWidth = loadedWidth;
    }
    
    void loadedLineColor(int lineCol) {
        loadedLineColor = lineCol;
    }
    
    /**
     * Read by the controller for both full and clipped drawing.
     */
    Image getBorderImage() {
        return borderLine;
    }

    @Override
    public String toString() {
        return "RadialProgressBar [boundary=" + boundary + ", rectRadius="
                + rectRadius + ", lineWidth=" + lineWidth + ", lineColor=" + lineColor + ", loadedLineWidth="
                + loadedLineWidth + ", loadedLineColor=" + loadedLineColor
                + ", callback=" + callback + "]";
    }

}
