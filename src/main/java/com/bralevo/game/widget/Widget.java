/*
 * Provides the base drawable element. Each widget keeps one ElementState and one snapshot per
 * orientation, and most geometry setters write both, so a rotation keeps the layout, while getters
 * read the current orientation through state(). Painting goes through repaint: it marks the old
 * area dirty for partial redraws, applies alpha, transform and clip, then draws either the cached
 * snapshot or the live paint() output. A visual change calls requestRepaint or discardSnapshot,
 * which walk up the parent chain discarding each ancestor's panel snapshot. Parent links,
 * visibility and the custom mouse cursor are kept in step with the mouse event manager through
 * setParent, setVisible and stateChanged.
 */
package com.bralevo.game.widget;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.manager.EventManagerType;
import com.bralevo.game.events.manager.IMouseCursor;
import com.bralevo.game.events.manager.MouseEventManager;
import com.bralevo.game.transforms.ElementState;
import com.bralevo.game.widget.animation.WidgetAnimator;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.ui.Color;
import com.bralevo.ui.Orientable;
import com.bralevo.ui.Repeat;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playn.core.Canvas;

import pythagoras.f.IRectangle;
import pythagoras.f.MathUtil;
import pythagoras.f.Point;
import pythagoras.f.Rectangle;
import pythagoras.i.IPoint;

/**
 * The superclass of all widgets. Provides basic functionality like
 * drawing and transformations. The widget is a class that represents
 * every drawable element (button, component, container).<br/>
 * The base coordinate system is a Screen coordinate system => 0,0 - up-left corner.
 */
public abstract class Widget implements IWidget {

    private static final Log logger = Logger.getLogger(Widget.class);
    private static float BORDER_WIDTH = 4f;
    /**
     * Computed once from the initial BORDER_WIDTH when the class loads; setBorderWidth changes
     * only BORDER_WIDTH, so the inset used by drawBorders keeps the original half-width.
     */
    private static float BORDER_SHIFT = BORDER_WIDTH / 2;
    private static int BORDER_COLOR = 0xffff0000;
    /**
     * True only for a mouse-driven event manager on a device that is not Windows Phone. The static
     * block assigns MOUSE_EVENT_MANAGER under the same condition, so whenever this flag is true
     * that field is non-null, which stateChanged and suppliedCustomCursor rely on.
     */
    private static final boolean MOUSE_CURSOR_PREREQUIREMENTS = GameContext.events().type() == EventManagerType.MOUSE
            && !GameContext.device().isWindowsPhone();
    private static MouseEventManager MOUSE_EVENT_MANAGER = null;
    private String widgetId;
    private ParentWidget parent = null;
    private int bgColor = 0x0;
    private Repeat bgBehavior = Repeat.STRETCH;
    /**
     * Background slice per orientation; paint, isTransparent and getBGImage read the slice for the
     * current orientation, and releaseResources releases both.
     */
    protected final Orientable<Slice> bgSlices = new Orientable<Slice>();

    /**
     * Geometry and transform state kept separately for landscape and portrait; state() returns the
     * one for the current orientation, and most setters below write both.
     */
    private final Orientable<ElementState> elementStates = new Orientable<ElementState>(new ElementState(this),
            new ElementState(this));

    /**
     * The widget snapshot which is painted instead of the widget whenever it is valid.
     */
    private final Orientable<SnapshotElement> snapshotElement = new Orientable<SnapshotElement>(
            new SnapshotElementImpl(), new SnapshotElementImpl());
    /**
     * When true, preload paints the widget once through the cache context and stores the result as
     * its snapshot.
     */
    protected boolean useCache = false;
    private float depth = 1.0f;
    private float alpha = 1.0f;
    private boolean visible = true;
    /**
     * When non-null, partial repaints mark realBounds, computed from this rectangle, instead of
     * previousRect, so a subclass can report a painted area other than its content rect.
     */
    protected Rectangle realSize = null;
    protected boolean isDebug = false;
    private Map<Object, Object> props = new HashMap<Object, Object>();
    private String group;
    /**
     * Area covered by the last paint; repaint marks it dirty again before the next paint, so the
     * old pixels are redrawn after a move or resize.
     */
    protected final Rectangle previousRect = new Rectangle();
    protected final float[] realBounds = new float[4];
    /**
     * Starts true so a new widget is painted on its first frame; repaint clears it after every
     * pass.
     */
    protected boolean dirty = true; // one for next frame
    private Slice cachedSliceReference;
    /**
     * Scratch point reused by getAbsolutePosition and fromSceneToLocal; a point returned through
     * it is overwritten by the next such call.
     */
    private final Point localPoint = new Point();
    private final Map<String, Object> data = new HashMap<String, Object>();
    /**
     * Created lazily by getAnimator on first use.
     */
    private WidgetAnimator animator;
    private IMouseCursor mouseCursor;

    static {
        if ((GameContext.events().type() == EventManagerType.MOUSE) && !GameContext.device().isWindowsPhone()) {
            MOUSE_EVENT_MANAGER = (MouseEventManager) GameContext.events();
        }
    }

    /**
     * Method will return snapshot for current orientation.
     * 
     * @return {@link SnapshotElement}.
     */
    protected final SnapshotElement snapshot() {
        return snapshotElement.get();
    }

    protected final SnapshotElement snapshotElement(final Orientation mode) {
        return snapshotElement.get(mode);
    }

    /**
     * Each widget needs to have it's own id.
     */
    @Override
    public String getId() {
        return widgetId;
    }

    @Override
    public String getGroupId() {
        return group;
    }

    @Override
    public void setGroupId(final String id) {
        group = id;
    }

    @Override
    public final boolean isVisible(final boolean checkParents) {
        // Both the widget's own flag and its current orientation state must say visible. With
        // checkParents, a parentless widget passes only when isRoot() is true, which this class
        // never returns; otherwise the parent must pass the same check, recursively up to the
        // root.
        return visible && state().visible()
                && (!checkParents || (getParent() == null ? isRoot() : getParent().isVisible(true)));
    }

    @Override
    public final boolean isVisible() {
        return isVisible(false);
    }

    protected final ElementState state() {
        return elementStates.get();
    }

    public final ElementState state(final Orientation mode) {
        return elementStates.get(mode);
    }

    @Override
    public void setId(final String id) {
        widgetId = id;
    }

    @Override
    public void setVisible(final boolean value) {
        if (visible != value) {
            visible = value;
            // Forced, because after hiding isVisible() is already false and an unforced request
            // would skip marking the parent chain and the frame dirty.
            requestRepaint(true);
            validateRegistrations();
            // A hidden widget gives up its background images, cached slice image and snapshot.
            if (!visible) {
                releaseResources();
            }
            // Runs last, so the cursor binding sees the new visibility.
            stateChanged();
        }
    }

    @Deprecated
    @SuppressWarnings("unchecked")
    public <T> T getProperty(final Object key, T defVal) {
        // props can be null, since setProperty drops the map once its last entry is removed.
        if (props != null) {
            final T v = (T) props.get(key);
            if (v != null) {
                defVal = v;
            }
        }
        return defVal;
    }

    @SuppressWarnings("unchecked")
    <T> T getProperty(final Object key) {
        return (T) getProperty(key, null);
    }

    @Deprecated
    void setProperty(final Object key, final Object value) {
        // A null value removes the key; an emptied map is released and recreated on the next
        // non-null put.
        if (value == null) {
            if (props != null) {
                props.remove(key);
                if (props.isEmpty()) {
                    props = null;
                }
            }
        } else {
            if (props == null) {
                props = new HashMap<Object, Object>();
            }
            props.put(key, value);
        }
    }

    @Override
    public WidgetAnimator getAnimator() {
        if (animator == null) {
            animator = new WidgetAnimator(this);
        }
        return animator;
    }

    @Override
    public ParentWidget getParent() {
        return parent;
    }

    @Override
    public boolean isRoot() {
        return false;
    }

    /**
     * @return depth for widget instance
     */
    @Override
    public float depth() {
        return depth;
    }

    /**
     * @param depth - relative depth
     */
    @Override
    public void setDepth(final float depth) {
        // Depth must fit the int range; a value outside it is logged and rejected before any state
        // changes.
        if ((depth < Integer.MIN_VALUE) || (depth > Integer.MAX_VALUE)) {
            logger.error("Depth value (" + depth + ") is out of bounds [" + Integer.MIN_VALUE + ", "
                    + Integer.MAX_VALUE + "]");
            throw new IllegalArgumentException("Depth value (" + depth + ") is out of bounds [" + Integer.MIN_VALUE
                    + ", " + Integer.MAX_VALUE + "]");
        }
        this.depth = depth;
        // Passes the current parent to reparent, which removes the widget and adds it back through
        // removeChild and addChild; with no parent, only a repaint is requested.
        reparent(getParent());
        requestRepaint();
    }

    /**
     * Method calculates current priority of widget from whole tree. (Parents: by
     * priority and nodes by order).
     * 
     * @return calculated priority level.
     */
    @Override
    public final int priority() {
        // Priority is the parent's priority plus one, plus the tree sizes of every sibling before
        // this widget in the parent's child list. Example: parent priority 3, with a plain widget
        // (size 1) and a panel holding two plain children (size 3) ahead of this one, gives 3 + 1
        // + 1 + 3 = 8. A widget with no parent gets 0.
        int priority = 0;
        final ParentWidget linkedParent = getParent();

        if (linkedParent != null) {
            priority += linkedParent.getPriority() + 1;

            for (final IWidget child : getParent().getChildren()) {
                // Stops at this widget; if it is not among the children, the sum over all siblings
                // is returned.
                if (child == this) {
                    return priority;
                }
                priority += getTreeSize(child);
            }
        }
        return priority;
    }

    protected final int getTreeSize(final IWidget rootPanel) {
        // Counts the given widget plus all its descendants recursively: a leaf counts 1, a panel
        // with two leaf children counts 3. A null root is rejected.
        if (rootPanel == null) {
            throw new IllegalArgumentException("Expected valid root widget - null given.");
        }
        int size = 1;
        if (rootPanel instanceof ParentWidget) {
            final ParentWidget parentWidget = (ParentWidget) rootPanel;
            final int sizeOfChildren = (parentWidget).getChildren().size();
            final List<Widget> parentsChildren = (List<Widget>) parentWidget.getChildren();
            for (int i = 0; i < sizeOfChildren; i++) {
                size += getTreeSize(parentsChildren.get(i));
            }
        }
        return size;
    }

    final void setParent(final ParentWidget parent) {
        // Only stores the link; the parent's child list itself is changed through removeChild and
        // addChild in reparent. Registrations and the cursor binding are then refreshed for the
        // new position in the tree.
        this.parent = parent;
        validateRegistrations();
        stateChanged();
    }

    @Override
    public void removeFromParent() {
        // Detaches through reparent(null), then refreshes registrations and frees the background
        // images and snapshot.
        reparent(null);
        validateRegistrations();
        releaseResources();
    }

    protected void reparent(final ParentWidget newParent) {
        // Removal comes before adding, which setDepth relies on when it passes the current parent
        // as the new one.
        if (getParent() != null) {
            getParent().removeChild(this);
        }
        if (newParent != null) {
            newParent.addChild(this);
        }
        requestRepaint();
    }

    @Override
    public Repeat getBGBehavior() {
        return bgBehavior;
    }

    @Override
    public void setBGBehavior(final Repeat backgroundBehavior) {
        // The snapshot still holds the old background, so it is discarded along with the repaint
        // request.
        bgBehavior = backgroundBehavior;
        requestRepaint();
        discardSnapshot();
    }

    @Override
    public final void setBGColor(final int color) {
        // An equal color returns early, so setting the same value neither repaints nor drops the
        // snapshot.
        if (bgColor != color) {
            bgColor = color;
            requestRepaint();
            discardSnapshot();
        }
    }

    @Override
    public void setBGImage(final Slice slice) {
        // The same slice is used for both orientations; setBGImages assigns them separately.
        bgSlices.set(Orientation.LANDSCAPE, slice);
        bgSlices.set(Orientation.PORTRAIT, slice);
        requestRepaint();
        discardSnapshot();
    }

    public void setBGImages(final Orientable<Slice> slices) {
        bgSlices.set(Orientation.LANDSCAPE, slices.get(Orientation.LANDSCAPE));
        bgSlices.set(Orientation.PORTRAIT, slices.get(Orientation.PORTRAIT));
        requestRepaint();
        discardSnapshot();
    }

    /**
     * Currently allowed only get coordinates information. Use method setPosition(int
     * x, int y) for setting coordinates.
     */
    @Override
    @Deprecated
    public int x() {
        // Reads the current orientation's position, rounded to the nearest int.
        return MathUtil.round(state().positionX());
    }

    @Override
    public int y() {
        return MathUtil.round(state().positionY());
    }

    @Override
    public int width() {
        return MathUtil.round(state().width());
    }

    @Override
    public int height() {
        return MathUtil.round(state().height());
    }

    /**
     * Method returns X value of transformation origin point. Currently
     * allowed only get coordinates information. Use method setOrigin
     * for setting coordinates.
     */
    @Override
    @Deprecated
    public int originX() {
        return MathUtil.round(state().originX());
    }

    /**
     * Method returns Y value of transformation origin point.
     * <p>
     * <dt>Currently allowed only get coordinates information. Use method setOrigin
     * for setting coordinates.
     */
    @Override
    @Deprecated
    public int originY() {
        return MathUtil.round(state().originY());
    }

    /**
     * Method returns widget relative position.<br/>
     * <i>Use method setPosition(int x, int y) for setting coordinates.</i>
     * 
     * @return {@link IPoint}
     */
    @Override
    @Deprecated
    public IPoint position() {
        return new pythagoras.i.Point(MathUtil.round(state().positionX()), MathUtil.round(state().positionY()));
    }

    /**
     * Method returns dimension values of widget.<br/>
     * <i>Use method setSize(int x, int y) for setting coordinates.</i>
     * 
     * @return {@link IPoint}
     */
    @Override
    @Deprecated
    public IPoint size() {
        return new pythagoras.i.Point(MathUtil.round(state().width()), MathUtil.round(state().height()));
    }

    /**
     * Method returns absolute position in screen coordinate system.
     * 
     * @return {@link IPoint}
     */
    @Override
    @Deprecated
    public IPoint getAbsolutePosition() {
        // Maps the transform origin through the top transform into the shared localPoint, then
        // rounds each coordinate up.
        state().topTransform().transform(new Point(state().originX(), state().originY()), localPoint);
        // On iPhone, a few exact global scale values each select a fixed multiplier for the point;
        // any other scale falls through to the plain rounded result. The float comparisons need an
        // exact match.
        if (GameContext.device().isIphone()) {
            if (G2D.globalTransform().scale().x() == 0.5) {
                return new pythagoras.i.Point(2 * MathUtil.iceil(localPoint.x), 2 * MathUtil.iceil(localPoint.y));
            } else if (G2D.globalTransform().scale().x() == 0.57471263f) {
                return new pythagoras.i.Point(MathUtil.iceil((int) localPoint.x * 1.74f),
                        (int) (MathUtil.iceil(localPoint.y) * 1.74f));
            } else if (G2D.globalTransform().scale().x() == 0.52056223f) {
                return new pythagoras.i.Point(MathUtil.iceil((int) localPoint.x * 1.921f),
                        (int) (MathUtil.iceil(localPoint.y) * 1.921f));
            } else if (G2D.globalTransform().scale().x() == 0.42666668f) {
                return new pythagoras.i.Point(MathUtil.iceil((int) localPoint.x * 2.34375f),
                        (int) (MathUtil.iceil(localPoint.y) * 2.34375f));
            }
        }
        return new pythagoras.i.Point(MathUtil.iceil(localPoint.x), MathUtil.iceil(localPoint.y));
    }

    @Override
    public void setOrigin(final float x, final float y) {
        // The origin goes into both orientation states; no repaint is requested here.
        elementStates.landscape().originX(x);
        elementStates.portrait().originX(x);
        elementStates.landscape().originY(y);
        elementStates.portrait().originY(y);
    }

    @Deprecated
    @Override
    /**
     * The API for moving widgets allows only for relative move.
     */
    public void setPosition(final int x, final int y) {
        // Moves both orientations by the same delta, computed from the current orientation's
        // rounded position. Example: x() is 10 and x is 15, so the delta is 5; landscape 10
        // becomes 15 and a portrait position of 40 becomes 45, keeping their offset.
        final IPoint delta = new pythagoras.i.Point(x - x(), y - y());
        final float lPosX = elementStates.landscape().positionX() + delta.x();
        final float lPosY = elementStates.landscape().positionY() + delta.y();
        final float pPosX = elementStates.portrait().positionX() + delta.x();
        final float pPosY = elementStates.portrait().positionY() + delta.y();
        elementStates.landscape().positionX(lPosX);
        elementStates.portrait().positionX(pPosX);
        elementStates.landscape().positionY(lPosY);
        elementStates.portrait().positionY(pPosY);
    }

    @Deprecated
    @Override
    public void setX(final int x) {
        // Unlike setPosition, writes the same absolute value into both orientations.
        elementStates.landscape().positionX(x);
        elementStates.portrait().positionX(x);
    }

    @Deprecated
    @Override
    public void setY(final int y) {
        elementStates.landscape().positionY(y);
        elementStates.portrait().positionY(y);
    }

    @Deprecated
    public void setPositions(final IPoint landscape, final IPoint portrait) {
        elementStates.landscape().positionX(landscape.x());
        elementStates.landscape().positionY(landscape.y());
        elementStates.portrait().positionX(portrait.x());
        elementStates.portrait().positionY(portrait.y());
    }

    @Deprecated
    @Override
    public void setSize(final int width, final int height) {
        // Negative sizes are rejected, a zero size is only warned about and still applied, and
        // both orientations get the same size.
        if ((height < 0) || (width < 0)) {
            logger.error("Widget dimensions expected to be positive value, " + width + "x" + height + " given");
            throw new IllegalArgumentException("Widget dimensions expected to be positive value, " + width + "x"
                    + height + " given");
        }
        if ((height == 0) || (width == 0)) {
            logger.warn("Widget dimensions expected to be greater than 0, " + width + "x" + height + " given");
        }
        elementStates.landscape().width(width);
        elementStates.landscape().height(height);
        elementStates.portrait().width(width);
        elementStates.portrait().height(height);
    }

    @Deprecated
    public void setSizes(final pythagoras.i.Point landscape, final pythagoras.i.Point portrait) {
        // No range checks here, unlike setSize.
        elementStates.landscape().width(landscape.x());
        elementStates.landscape().height(landscape.y());
        elementStates.portrait().width(portrait.x());
        elementStates.portrait().height(portrait.y());
    }

    /**
     * Method will force discard snapshot and enforce restoration of widget.
     */
    public void discardSnapshot() {
        // Drops only the snapshot of the current orientation, then every ancestor's panel
        // snapshot, so the next repaint draws live.
        snapshot().discardElementSnapshot();
        inheritanceGraphicsChange();
    }

    /**
     * Returns the opacity of the widget as a [0,1] value.
     * 
     * @return alpha
     */
    @Override
    public float alpha() {
        return alpha;
    }

    /**
     * @return angle in radians
     */
    @Override
    public float rotation() {
        return state().angle();
    }

    /**
     * Returns the scale along the x-axis.
     * 
     * @return horizontal scale
     */
    @Override
    public float scaleX() {
        return state().scaleX();
    }

    /**
     * Returns the scale along the y-axis.
     * 
     * @return vertical scale
     */
    @Override
    public float scaleY() {
        return state().scaleY();
    }

    /**
     * Returns the shear along the x-axis.
     * 
     * @return the shear along the x-axis
     */
    @Override
    public float shearX() {
        return state().shearX();
    }

    /**
     * Returns the shear along the y-axis.
     * 
     * @return the shear along the y-axis
     */
    @Override
    public float shearY() {
        return state().shearY();
    }

    @Override
    public IRectangle clip() {
        return state().clippingRect();
    }

    /**
     * Dedicated for check and validation of correctness alpha value of current
     * widget.
     * 
     * @param alpha
     */
    @Override
    public final void setAlpha(final float alpha) {
        // An unchanged value returns early; a changed one must lie in [0,1]. Alpha is a single
        // field shared by both orientations.
        if (alpha() != alpha) {
            if ((alpha < 0) || (alpha > 1)) {
                logger.error("Widget alpha value should be in range [0,1]: " + alpha + " given");
                throw new IllegalArgumentException("Widget alpha value should be in range [0,1]: " + alpha + " given");
            }
            this.alpha = alpha;
            requestRepaint();
        }
    }

    /**
     * @param angle in radians
     */
    @Override
    public final void setRotation(final float angle) {
        // Angle in radians, written into both orientation states.
        elementStates.landscape().angle(angle);
        elementStates.portrait().angle(angle);
    }

    /**
     * Sets the absolute scaling of this widget.
     * 
     * @param x value to scale to along x-axis
     * @param y value to scale to along y-axis
     */
    @Override
    public final void setScale(final float x, final float y) {
        // Zero or negative scale is rejected; the single-axis scale setters below have no such
        // check.
        if ((x <= 0) || (y <= 0)) {
            logger.error("Scale must be greater than zero: " + x + ", " + y + " given");
            throw new IllegalArgumentException("Scale must be greater than zero: " + x + ", " + y + " given");
        }
        elementStates.landscape().scaleX(x);
        elementStates.landscape().scaleY(y);
        elementStates.portrait().scaleX(x);
        elementStates.portrait().scaleY(y);
    }

    /**
     * Sets the shear factors for this Widget.
     * 
     * @param x - shear along x-axis
     * @param y - shear along y-axis
     */

    @Override
    public final void setShear(final float x, final float y) {
        elementStates.landscape().shearX(x);
        elementStates.landscape().shearY(y);
        elementStates.portrait().shearX(x);
        elementStates.portrait().shearY(y);
    }

    /**
     * Sets the horizontal shearing of the object.
     * 
     * @param shear x-shear
     */
    @Override
    public void setShearX(final float shear) {
        elementStates.landscape().shearX(shear);
        elementStates.portrait().shearX(shear);

    }

    /**
     * Sets the vertical shearing of the object.
     * 
     * @param shear y-shear
     */
    @Override
    public void setShearY(final float shear) {
        elementStates.landscape().shearY(shear);
        elementStates.portrait().shearY(shear);
    }

    /**
     * Sets the horizontal scaling of the object.
     * 
     * @param scale x-scale
     */
    @Override
    public void setScaleX(final float scale) {
        elementStates.landscape().scaleX(scale);
        elementStates.portrait().scaleX(scale);
    }

    /**
     * Sets the vertical scaling of the object.
     * 
     * @param scale y-scale
     */
    @Override
    public void setScaleY(final float scale) {
        elementStates.landscape().scaleY(scale);
        elementStates.portrait().scaleY(scale);
    }

    @Deprecated
    @Override
    public void setClip(final IRectangle shape) {
        setClipBounds(shape);
    }

    /**
     * Sets the clipping for this object.
     * 
     * @param x - left coordinate for rectangle shape
     * @param y - top coordinate for rectangle shape
     * @param w - width for rectangle shape
     * @param h - height for rectangle shape
     */
    @Deprecated
    @Override
    public void setClip(final float x, final float y, final float w, final float h) {
        setClipBounds(new Rectangle(x, y, w, h));
    }

    private void setClipBounds(final IRectangle shape) {
        // The same clip rectangle goes into both orientation states.
        elementStates.landscape().setClippedRect(shape);
        elementStates.portrait().setClippedRect(shape);
    }

    @Deprecated
    protected void hl(final String wid, final Canvas canvas, final Object msg) {
        // Strokes the widget outline only when wid matches this widget's id; msg is not used.
        if (wid.equals(getId())) {
            canvas.setStrokeColor(0xFF00FFFF);
            canvas.strokeRect(0, 0, width(), height());
        }
    }

    public void repaint(final G2D g2d) {
        // mark the previously painted area dirty
        if (G2D.isPartial() && isDirty()) {
            // With partial redraw on and a pending change, the area painted last time is marked
            // first, so pixels left by a move or resize get redrawn.
            if (realSize != null) {
                g2d.markDirty(realBounds);
            } else {
                g2d.markDirty(previousRect);
            }
        }
        // An invisible widget is not painted, but its dirty state is still cleared below.
        if (isVisible()) {
            g2d.save();
            transform(g2d);
            // A valid snapshot replaces the live paint; paint() runs only when there is no
            // snapshot or it was discarded.
            if (!snapshot().isValid()) {
                paint(g2d);
            } else {
                paintSnapshot(g2d);
            }
            if (isDebug()) {
                drawBorders(g2d);
            }

            if (G2D.isPartial()) {
                // allow's subclass use it's own shape for dirty calculations
                if (realSize != null) {
                    g2d.bounds(realBounds, realSize.x(), realSize.y(), realSize.width(), realSize.height());
                } else {
                    previousRect.setBounds(state().absoluteContentRect());
                }
                if (isDirty()) {
                    if (realSize != null) {
                        g2d.markDirty(realBounds);
                    } else {
                        g2d.markDirty(previousRect);
                    }
                }
            }
            g2d.restore();
        }
        // reset the dirty state always
        dirty = false;
        // Together with clearing dirty, this makes isDirty() false until the next change or state
        // update.
        state().resetPaintFlag();
    }

    protected void paintSnapshot(final G2D g2d) {
        // Draws the stored image at the snapshot's content offset, at its own pixel size, and
        // counts one snapshot draw.
        g2d.drawImage(snapshot().image(), snapshot().contentRect().x(), snapshot().contentRect().y(),
                snapshot().image().width(), snapshot().image().height());
        AppKeysHolder.increaseElementSnapshot();
    }

    public void preload() {
        // A widget under 1 pixel wide or high is neither painted nor cached.
        if (state().width() < 1f || state().height() < 1f) {
            // if element has no visible size, we will skip painting and caching process
        } else {
            // With caching on, a CacheProvider is registered before the paint, the snapshot is
            // saved from AppKeysHolder's context after it, and that context is released last.
            if (useCache) {
                AppKeysHolder.add(new CacheProvider(this));
            }
            G2D.instance().save();
            G2D.instance().setTransform(state());
            // Paints under the widget's own state transform, without the alpha or clip that
            // transform() applies in repaint.
            paint(G2D.instance());
            if (AppKeysHolder.isDevMode() && isDebug()) {
                drawBorders(G2D.instance());
            }
            G2D.instance().restore();
            if (useCache) {
                logger.debug("Creating cache of element=" + toString());
                snapshot().save(AppKeysHolder.context().snapshot(), state().contentRect());
            }
            if (useCache) {
                AppKeysHolder.context().release();
            }
        }
    }

    public final void useCache() {
        useCache = true;
    }

    public final void disableCache() {
        useCache = false;
    }

    public void initResuoreces() {
        // Paints once into the shared G2D instance, with no transform and no save or restore
        // around it.
        paint(G2D.instance());
    }

    public void markDirty(final G2D g2d) {
        // Outside partial redraw mode this does nothing, and dirty is not set.
        if (G2D.isPartial()) {
            if (realSize != null) {
                g2d.markDirty(realBounds);
            } else {
                g2d.markDirty(previousRect);
            }
            dirty = true;
        }
    }

    public static void setBorderWidth(final float width) {
        BORDER_WIDTH = width;
    }

    public static void setBorderColor(final int color) {
        BORDER_COLOR = color;
    }

    /**
     * Will draw rectangular border for widget for debugging purposes.
     * 
     * @param g2d {@link G2D}
     */
    protected void drawBorders(final G2D g2d) {
        // Each line is inset by BORDER_SHIFT and stops BORDER_WIDTH before the far edge; with
        // width 100 and a 4-wide stroke, the top edge runs from (2,2) to (96,2).
        g2d.drawLine(BORDER_SHIFT, BORDER_SHIFT, width() - BORDER_WIDTH, BORDER_SHIFT, BORDER_COLOR, BORDER_WIDTH);
        g2d.drawLine(width() - BORDER_WIDTH, BORDER_SHIFT, width() - BORDER_WIDTH, height() - BORDER_WIDTH,
                BORDER_COLOR, BORDER_WIDTH);

        g2d.drawLine(width() - BORDER_WIDTH, height() - BORDER_WIDTH, BORDER_SHIFT, height() - BORDER_WIDTH,
                BORDER_COLOR, BORDER_WIDTH);
        g2d.drawLine(BORDER_SHIFT, height() - BORDER_WIDTH, BORDER_SHIFT, BORDER_SHIFT, BORDER_COLOR, BORDER_WIDTH);
    }

    public final boolean isDirty() {
        // Dirty when flagged locally or when the current orientation state reports a pending
        // paint.
        return dirty || state().shouldPaint();
    }

    protected void paint(final G2D g2d) {
        final float w = state().width();
        final float h = state().height();
        // Paint widget background
        if (!Color.isTransparent(bgColor)) {
            // A fully transparent color draws nothing; the slice, if any, is then drawn over the
            // color using the background repeat behavior.
            g2d.drawRect(0, 0, w, h, bgColor);
        }
        if (bgSlices.get() != null) {
            g2d.drawSlice(bgSlices.get(), w, h, getBGBehavior());
        }
    }

    protected void transform(final G2D g2d) {
        // repaint calls this between save and restore, so alpha, transform and clip are set for
        // this widget's drawing.
        g2d.alpha(alpha());
        g2d.setTransform(state());
        if (state().isClip()) {
            g2d.setClip(state().absoluteClippedRect());
        }
    }

    protected final void requestRepaint(final boolean force) {
        // if widget was hidden parent should be also updated
        if (isVisible() || force) {
            inheritanceGraphicsChange();
            dirty = true;
            // Sets the shared frame-level dirty flag on G2D.
            G2D.DIRTY_FRAME = true;
        }
    }

    public void requestRepaint() {
        requestRepaint(false);
    }

    public final void inheritanceGraphicsChange() {
        // Walks up to the root, discarding each ancestor's panel snapshot, since a cached parent
        // image would still show this widget's old look.
        if (getParent() != null) {
            getParent().snapshotPanel().discardPanelSnapshot();
            getParent().inheritanceGraphicsChange();
        }
    }

    @Override
    public void exposeAutomationTestAction() {
    }

    /**
     * Empty hook called after visibility and parent changes; subclasses may override it.
     */
    protected void validateRegistrations() {
    }

    @Override
    public final IRectangle absoluteRectangle() {
        // Returns the clipped rectangle when clipping is on, otherwise the full state rectangle.
        return state().isClip() ? state().absoluteClippedRect() : state().rectangle();
    }

    @Deprecated
    public Rectangle bounds() {
        return new Rectangle(state().localRectangle());
    }

    /**
     * Calculates the local position with applied the scene transformations of the
     * parent hierarchy.
     */
    public float[] localToScene(final float ox, final float oy, final float[] result) {
        // add offset and widget local scale
        result[0] = (x() + ox) * scaleX();
        result[1] = (y() + oy) * scaleY();

        // Adds each ancestor's position minus origin, scaled by that ancestor's scale, on top of
        // the widget's own scaled offset. Example: x() 10, ox 5 and scaleX 2 give 30; a parent at
        // 100 with origin 20 and scale 1 adds 80, for a scene x of 110. Rotation and shear are
        // ignored.
        for (ParentWidget linkedParent = getParent(); linkedParent != null; linkedParent = linkedParent.getParent()) {
            result[0] += (linkedParent.position().x() - linkedParent.originX()) * linkedParent.scaleX();
            result[1] += (linkedParent.position().y() - linkedParent.originY()) * linkedParent.scaleY();
        }

        return result;
    }

    public final pythagoras.f.IPoint fromSceneToLocal(final pythagoras.f.IPoint from) {
        // Uses the inverse of the top transform, so rotation and shear are included, unlike
        // sceneToLocal; the result is the shared localPoint.
        return state().topTransform().inverseTransform(from, localPoint);
    }

    /**
     * Translates the point from the scene coordinate set to the local one.
     */
    public float[] sceneToLocal(final float ox, final float oy, final float[] result) {
        // Computes the widget's own scene position for offset (0,0), then subtracts it from the
        // scene point and adds the origin. Example: that position is 20, ox is 50 and originX is
        // 0, giving 30.
        localToScene(0f, 0f, result);
        // reverse the result
        result[0] = ox - result[0] + originX();
        result[1] = oy - result[1] + originY();
        return result;
    }

    public pythagoras.f.IPoint localToScene(final pythagoras.f.IPoint local) {
        final float[] pos = localToScene(local.x(), local.y(), new float[2]);
        return new Point(pos[0], pos[1]);
    }

    public pythagoras.f.IPoint sceneToLocal(final pythagoras.f.IPoint scene) {
        final float[] pos = sceneToLocal(scene.x(), scene.y(), new float[2]);
        return new Point(pos[0], pos[1]);
    }

    // i type helpers
    public IPoint localToScene(final IPoint local) {
        // The int cast truncates toward zero rather than rounding.
        final float[] pos = localToScene(local.x(), local.y(), new float[2]);
        return new pythagoras.i.Point((int) pos[0], (int) pos[1]);
    }

    public IPoint sceneToLocal(final IPoint scene) {
        final float[] pos = sceneToLocal(scene.x(), scene.y(), new float[2]);
        return new pythagoras.i.Point((int) pos[0], (int) pos[1]);
    }

    protected boolean isTransparent() {
        // Transparent if the widget alpha is below 1, or if the background color's alpha is below
        // 1 and no opaque slice covers it: no slice, Repeat.NO, or a transparent slice. Example:
        // alpha 1 with a half-transparent color under an opaque stretched slice is not
        // transparent.
        final boolean alphaLocal = alpha() < 1f ? true : false;
        final boolean backGroundColorLocal = Color.alpha(bgColor) < 1f ? true : false;
        final boolean backgroundOpaque = bgSlices.get() == null || getBGBehavior() == Repeat.NO
                || bgSlices.get().isTransparent();
        return (alphaLocal || (backGroundColorLocal && backgroundOpaque)) ? true : false;
    }

    protected void releaseResources() {
        // Each orientation's image is released when that orientation has a slice.
        if (bgSlices.landscape() != null) {
            // Releases both orientations' images, not only the current one, plus the cached slice
            // image, then discards the snapshot.
            bgSlices.landscape().releaseImage();
        }
        if (bgSlices.portrait() != null) {
            bgSlices.portrait().releaseImage();
        }
        if (cachedSliceReference != null) {
            cachedSliceReference.releaseImage();
        }
        discardSnapshot();
    }

    public void stateChanged() {
        // Runs only when mouse cursors are supported and this widget has one: the widget is
        // unbound from the manager while it or any ancestor is hidden, and bound again when all
        // are visible.
        if (MOUSE_CURSOR_PREREQUIREMENTS && (mouseCursor != null)) {
            if (!isVisible(true)) {
                // if element has cursor and element not visible - unbind such element
                MOUSE_EVENT_MANAGER.unbindElementWithCustomCursor(this);
            } else {
                // bind if element is visible
                MOUSE_EVENT_MANAGER.addElementWithCustomCursor(this);
            }
        }
    }

    /**
     * Turns debug mode on or off for this element.
     * 
     * @param debug turn on/off debug for element
     */
    @Override
    public void setDebug(final boolean debug) {
        if (isDebug != debug) {
            isDebug = debug;
            discardSnapshot();
            requestRepaint();
        }
    }

    @Override
    public boolean isDebug() {
        return isDebug;
    }

    @Override
    public Slice getBGImage() {
        return bgSlices.get();
    }

    @Override
    public final void setCachedSlice(final Slice cache) {
        cachedSliceReference = cache;
    }

    @Override
    public final Slice cachedSlice() {
        return cachedSliceReference;
    }

    @Override
    public void setData(final String key, final Object value) {
        // Null or blank keys, including whitespace-only ones, throw here, while getData and
        // removeData only log a warning; a null value is stored as given.
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("The key object cann't be null or empty!");
        }
        data.put(key, value);
    }

    @Override
    public Object getData(final String key) {
        if (key != null && !key.trim().isEmpty()) {
            return data.get(key);
        } else {
            logger.warn("The key object cann't be null or empty!");
        }
        return null;
    }

    @Override
    public void removeData(final String key) {
        if (key != null && !key.trim().isEmpty()) {
            data.remove(key);
        } else {
            logger.warn("The key object cann't be null or empty!");
        }
    }

    @Override
    public final void setMouseCursor(final IMouseCursor cursor) {
        // Applies the binding at once; see suppliedCustomCursor.
        mouseCursor = cursor;
        suppliedCustomCursor();
    }

    @Override
    public final IMouseCursor mouseCursor() {
        return mouseCursor;
    }

    @Override
    public String toString() {
        return "Widget [widgetId=" + widgetId + ", group=" + group + ", hasparent=" + (parent != null) + ", bgColor="
                + bgColor + ", bgBehavior=" + bgBehavior + ", bgSlices=" + bgSlices + ", useCache=" + useCache
                + ", depth=" + depth + ", alpha=" + alpha + ", visible=" + visible + ", isDebug=" + isDebug
                + ", state()=" + state() + (parent != null ? "parentID=" + parent.getId() : "") + "]";
    }

    protected final void suppliedCustomCursor() {
        if (MOUSE_CURSOR_PREREQUIREMENTS) {
            // A null cursor is unbound; a cursor is bound only if the widget and its ancestors are
            // visible. Unlike stateChanged, an invisible widget with a cursor is not unbound here.
            if (mouseCursor == null) {
                MOUSE_EVENT_MANAGER.unbindElementWithCustomCursor(this);
            } else {
                if (isVisible(true)) {
                    MOUSE_EVENT_MANAGER.addElementWithCustomCursor(this);
                }
            }
        }
    }
}
