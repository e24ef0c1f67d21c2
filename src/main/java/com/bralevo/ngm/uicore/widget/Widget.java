package com.bralevo.ngm.uicore.widget;

import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.events.AnimationHandler;
import com.bralevo.ngm.uicore.animation.tween.TweenAnimation;
import com.bralevo.ngm.uicore.project.Animations;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.ngm.uicore.common.Bias;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.common.Cursor;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.events.Event;
import com.bralevo.ngm.uicore.events.EventBus;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.HoverEvent;
import com.bralevo.ngm.uicore.events.interaction.InteractionEvent;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.interaction.PressEvent;
import com.bralevo.ngm.uicore.events.interaction.ReleaseEvent;
import com.bralevo.ngm.uicore.events.keyboard.KeyEvent;
import com.bralevo.ngm.uicore.events.manager.InteractionListener;
import com.bralevo.ngm.uicore.events.manager.gestures.ClickGestureRecognizer;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.shapes.Rectangle;
import com.bralevo.ngm.uicore.graphic.shapes.Shape;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.concurrent.HandlerRegistration;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

/**
 * The base of the core 2 widget tree: identity, position and size in the parent, visibility,
 * opacity, interaction state, its own events and the paint cycle (through {@link WidgetRenderer}
 * and {@link WidgetTransformer}).
 */
public abstract class Widget implements InteractionListener {

    /**
     * Which bounds {@link #getGraphicBounds(GBType)} reports: the ones painted now, or the ones the
     * widget can take (e.g. a slide animation's whole path).
     */
    public enum GBType {
        ACTUAL, POTENTIAL;

        /** Whether the widget's own painting counts: always for POTENTIAL, when shown for ACTUAL. */
        public boolean isApplicable(Widget widget) {
            return this == POTENTIAL || widget.isVisible();
        }
    }

    /** The shared placeholder widget the factory gives for the "!FAKE" type. */
    public static final Widget FAKE = new Widget() {
        @Override
        public void paint(G2D g2d) {
        }
    };

    private static final Log log = Logger.getLogger(Widget.class);

    private String id;
    private String groupId;
    private TweenAnimation tweenAnimation;
    private ParentWidget parent;
    private AnimationHandler animationHandler;

    private float layoutX;
    private float layoutY;
    private float width;
    private float height;

    private float opacity = 1f;
    private boolean visible = true;
    private boolean disabled = false;
    private boolean managed = true;
    private boolean interactive = false;
    private boolean propagative = true;
    private boolean impatient = false;
    private boolean hovered = false;
    private boolean snapToPixel = true;
    private int priority = 0;
    private Cursor cursor;
    private Shape clip;

    private final Transform2D transform = new Transform2D();
    private Point2DProperty size;
    private Point2DProperty pos;

    private WidgetRenderer renderer;
    private WidgetTransformer transformer;
    private PaintDebug debug;
    private EventBus events;
    private Map<Object, Object> constraints;
    private Map<Object, Object> properties;

    /** The scene points of the interaction in progress, handed to {@link #proceedGesture(List)}. */
    private final List<IPoint2D> points = new ArrayList<>();
    private boolean interacting;

    protected Widget() {
    }

    /* Configuration */

    public void setup(JMObject<JMNode> cfg) {
        if (cfg.contains("id")) {
            setId(cfg.getString("id", null));
        }
        if (cfg.isObject("tween")) {
            setTweenAnimation(Animations.createAndSetupTween(cfg.<JMObject<JMNode>>get("tween")));
        } else if (cfg.contains("tween")) {
            setTweenAnimation(Resources.getAnimation(cfg.getString("tween")));
        }
        if (cfg.contains("group")) {
            setGroupId(cfg.getString("group", null));
        }
        if (cfg.contains("x") || cfg.contains("y")) {
            relocate(cfg.getFloat("x", layoutX), cfg.getFloat("y", layoutY));
        }
        if (cfg.contains("width") || cfg.contains("height")) {
            resize(cfg.getFloat("width", width), cfg.getFloat("height", height));
        }
        if (cfg.contains("visible")) {
            setVisible(cfg.getBoolean("visible", true));
        }
        if (cfg.contains("disabled")) {
            setDisabled(cfg.getBoolean("disabled", false));
        }
        if (cfg.contains("managed")) {
            setManaged(cfg.getBoolean("managed", true));
        }
        if (cfg.contains("opacity")) {
            setOpacity(cfg.getFloat("opacity", 1f));
        }
        if (cfg.contains("interactive")) {
            setInteractive(cfg.getBoolean("interactive", false));
        }
        if (cfg.contains("propagative")) {
            setPropagative(cfg.getBoolean("propagative", true));
        }
        if (cfg.contains("priority")) {
            setPriority(cfg.getInt("priority", 0));
        }
        if (cfg.contains("snap-to-pixel")) {
            setSnapToPixel(cfg.getBoolean("snap-to-pixel", true));
        }
        getTransformer().setup(cfg);
        getRenderer().setup(cfg);
    }

    public JMObject<JMNode> getConfig() {
        JMObject<JMNode> cfg = new JMBasicObject<JMNode>();
        if (id != null) {
            cfg.put("id", id);
        }
        if (groupId != null) {
            cfg.put("group", groupId);
        }
        cfg.put("x", layoutX);
        cfg.put("y", layoutY);
        cfg.put("width", width);
        cfg.put("height", height);
        if (!visible) {
            cfg.put("visible", false);
        }
        if (disabled) {
            cfg.put("disabled", true);
        }
        if (opacity != 1f) {
            cfg.put("opacity", opacity);
        }
        return cfg;
    }

    /** Releases what the widget holds; a parent destroys its children. */
    public void destroy() {
        points.clear();
        events = null;
    }

    /* Identity and tree */

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public ParentWidget getParent() {
        return parent;
    }

    /**
     * Attaching a widget registers it with the event manager (it takes interactions while
     * {@link #listenInteractions()} holds); detaching unregisters it.
     */
    void setParent(ParentWidget parent) {
        this.parent = parent;
        if (Events.getEventManager() != null) {
            if (parent != null) {
                Events.registerListener(this);
            } else {
                Events.unregisterListener(this);
            }
        }
        invalidateCache();
    }

    /** The scene whose root holds this widget, or null when the widget is not in a scene. */
    public Scene getScene() {
        Widget w = this;
        while (w.parent != null) {
            w = w.parent;
        }
        return w instanceof ParentWidget ? ((ParentWidget) w).getOwnerScene() : null;
    }

    /* Position and size */

    public float x() {
        return layoutX;
    }

    public float y() {
        return layoutY;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public float getLayoutX() {
        return layoutX;
    }

    public float getLayoutY() {
        return layoutY;
    }

    public IPoint2D getSize() {
        return new Point2D(width, height);
    }

    public void setX(float x) {
        relocate(x, layoutY);
    }

    public void setY(float y) {
        relocate(layoutX, y);
    }

    public void setPosition(float x, float y) {
        relocate(x, y);
    }

    public void relocate(float x, float y) {
        if (x != layoutX || y != layoutY) {
            layoutX = x;
            layoutY = y;
            if (pos != null) {
                pos.set(x, y);
            }
            invalidateParentCache();
        }
    }

    public void setSize(float width, float height) {
        resize(width, height);
    }

    public void setSize(IPoint2D size) {
        resize(size.x(), size.y());
    }

    public void resize(float width, float height) {
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            if (size != null) {
                size.set(width, height);
            }
            if (transformer != null) {
                transformer.boundsChanged();
            }
            invalidateCache();
            onResize();
        }
    }

    /** Called after the size changed. */
    protected void onResize() {
    }

    /** The position (layout x, y) as a property; it follows relocate. */
    public Point2DProperty posProperty() {
        if (pos == null) {
            pos = new Point2DProperty(layoutX, layoutY);
        }
        return pos;
    }

    public Point2DProperty sizeProperty() {
        if (size == null) {
            size = new Point2DProperty(width, height);
        }
        return size;
    }

    /** The widget's own transform matrix (set from its config or by animations). */
    public Transform2D transform() {
        return transform;
    }

    public WidgetTransformer getTransformer() {
        if (transformer == null) {
            transformer = new WidgetTransformer(this);
        }
        return transformer;
    }

    public void applyTransform(G2D g2d) {
        getTransformer().apply(g2d);
    }

    public boolean isSnapToPixel() {
        return snapToPixel;
    }

    public void setSnapToPixel(boolean snapToPixel) {
        this.snapToPixel = snapToPixel;
    }

    /* Sizing for layouts: a plain widget keeps the size it is given */

    public float minWidth(float height) {
        return prefWidth(height);
    }

    public float minHeight(float width) {
        return prefHeight(width);
    }

    public float prefWidth(float height) {
        return width;
    }

    public float prefHeight(float width) {
        return height;
    }

    public float maxWidth(float height) {
        return prefWidth(height);
    }

    public float maxHeight(float width) {
        return prefHeight(width);
    }

    /** The baseline of the widget's text from its top; a widget without text gives its height. */
    public float getBaselineOffset() {
        return height;
    }

    /** The bounds this widget paints into, in its own coordinates. */
    public Bounds getGraphicBounds(GBType type) {
        return new Bounds(0, 0, width, height);
    }

    /** The orientation whose size this widget's other size depends on, or null. */
    public Bias getContentBias() {
        return null;
    }

    /** The layout constraints set on this widget by its parent's layouts. */
    public Map<Object, Object> getConstraints() {
        if (constraints == null) {
            constraints = new HashMap<>();
        }
        return constraints;
    }

    /** A value kept on the widget for its users, under any key. */
    public Object getProperty(Object key) {
        return properties == null ? null : properties.get(key);
    }

    public void setProperty(Object key, Object value) {
        if (properties == null) {
            properties = new HashMap<>();
        }
        properties.put(key, value);
    }

    /** Held down for the delay (ms) without release: the handler runs (a button's long press). */
    public HandlerRegistration setHoldHandler(final Handler<Void> handler, final int delay) {
        setInteractive(true);
        final com.bralevo.utils.timer.Timer.Handle[] hold = new com.bralevo.utils.timer.Timer.Handle[1];
        final HandlerRegistration press = addEventHandler(PressEvent.class, new Handler<PressEvent>() {
            @Override
            public void handle(PressEvent event) {
                if (hold[0] != null) {
                    hold[0].cancel();
                }
                hold[0] = com.bralevo.ngm.uicore.project.Project.runAfter(delay, new Runnable() {
                    @Override
                    public void run() {
                        hold[0] = null;
                        if (interacting) {
                            handler.handle(null);
                        }
                    }
                });
            }
        });
        final HandlerRegistration release = addEventHandler(ReleaseEvent.class, new Handler<ReleaseEvent>() {
            @Override
            public void handle(ReleaseEvent event) {
                if (hold[0] != null) {
                    hold[0].cancel();
                    hold[0] = null;
                }
            }
        });
        return new HandlerRegistration() {
            @Override
            public void removeHandler() {
                press.removeHandler();
                release.removeHandler();
            }
        };
    }

    /** Told of the start and end of the widget's own animation (its tween, a sprite's frames). */
    public void setAnimationHandler(AnimationHandler handler) {
        this.animationHandler = handler;
    }

    public AnimationHandler getAnimationHandler() {
        return animationHandler;
    }

    /** Plays the widget's own animation: its tween, if it has one; else it starts and ends at once. */
    public void startAnimation() {
        if (tweenAnimation != null) {
            startTweenAnimation(tweenAnimation, animationHandler);
        } else if (animationHandler != null) {
            animationHandler.onStart();
            animationHandler.onEnd();
        }
    }

    /** The scene point of a local point, written into the given point. */
    public IPoint2D localToScene(float x, float y, IPoint2D into) {
        return into.set(localToScene(x, y));
    }

    /** The local point of a scene point, written into the given point. */
    public IPoint2D sceneToLocal(float x, float y, IPoint2D into) {
        return into.set(sceneToLocal(x, y));
    }

    public void removeFromParent() {
        if (parent != null) {
            parent.removeChildren(this);
        }
    }

    /* Coordinates */

    public IPoint2D localToScene(float x, float y) {
        IPoint2D p = new Point2D(x, y);
        for (Widget w = this; w != null; w = w.parent) {
            w.transform.transform(p, p);
            p.set(p.x() + w.layoutX, p.y() + w.layoutY);
        }
        return p;
    }

    public IPoint2D localToScene(IPoint2D p) {
        return localToScene(p.x(), p.y());
    }

    public IPoint2D sceneToLocal(float x, float y) {
        IPoint2D p = parent != null ? parent.sceneToLocal(x, y) : new Point2D(x, y);
        p.set(p.x() - layoutX, p.y() - layoutY);
        return transform.isIdentity() ? p : transform.inverseTransform(p, p);
    }

    public IPoint2D sceneToLocal(IPoint2D p) {
        return sceneToLocal(p.x(), p.y());
    }

    /** True when the scene point (x, y) falls inside this widget. */
    public boolean hitTest(float x, float y) {
        IPoint2D p = sceneToLocal(x, y);
        return contains(p.x(), p.y());
    }

    public boolean hitTest(IPoint2D p) {
        return hitTest(p.x(), p.y());
    }

    @Override
    public boolean hitTest(InteractionEvent event) {
        return listenInteractions() && hitTest(event.x(), event.y());
    }

    /** True when the local point (x, y) is inside the widget's box. */
    public boolean contains(float x, float y) {
        return x >= 0 && y >= 0 && x < width && y < height;
    }

    /* State */

    public boolean isVisible() {
        return visible;
    }

    /** With checkParents, false when this widget or any ancestor is hidden. */
    public boolean isVisible(boolean checkParents) {
        if (!visible) {
            return false;
        }
        return !checkParents || parent == null || parent.isVisible(true);
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            invalidateParentCache();
        }
    }

    public void setVisible(Boolean visible) {
        setVisible(visible != null && visible);
    }

    /** Visible and not fully transparent: the renderer skips the others. */
    public boolean isGraphicVisible() {
        return visible && opacity > 0;
    }

    public boolean isDisabled() {
        return disabled;
    }

    /** With checkParents, true when this widget or any ancestor is disabled. */
    public boolean isDisabled(boolean checkParents) {
        if (disabled) {
            return true;
        }
        return checkParents && parent != null && parent.isDisabled(true);
    }

    public void setDisabled(boolean disabled) {
        if (this.disabled != disabled) {
            this.disabled = disabled;
            invalidateCache();
        }
    }

    public boolean isManaged() {
        return managed;
    }

    public void setManaged(boolean managed) {
        if (this.managed != managed) {
            this.managed = managed;
            if (parent != null) {
                parent.requestLayout();
            }
        }
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        if (this.opacity != opacity) {
            this.opacity = opacity;
            invalidateParentCache();
        }
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractiveAndVisible() {
        return interactive && isVisible(true);
    }

    @Override
    public boolean isPropagative() {
        return propagative;
    }

    public void setPropagative(boolean propagative) {
        this.propagative = propagative;
    }

    @Override
    public boolean isImpatient() {
        return impatient;
    }

    public void setImpatient(boolean impatient) {
        this.impatient = impatient;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean isHovered() {
        return hovered;
    }

    /** Sets the hover state and fires a {@link HoverEvent} when it changes. */
    public void requestHover(HoverEvent.Type type) {
        boolean h = type == HoverEvent.Type.ENTER;
        if (hovered != h) {
            hovered = h;
            fireEvent(new HoverEvent(this, type));
        }
    }

    /** The widget got (true) or lost the keyboard focus of the stage. */
    public void onFocusChanged(boolean focused) {
    }

    /* Events */

    public <T extends Event> HandlerRegistration addEventHandler(Class<T> type, Handler<T> handler) {
        if (events == null) {
            events = new EventBus();
        }
        return events.addHandler(type, handler);
    }

    public void fireEvent(Event event) {
        if (events != null) {
            events.fireEvent(event);
        }
    }

    /** The widget's own tween (the "tween" of its config: an animation id or a tween), or null. */
    public TweenAnimation getTweenAnimation() {
        return tweenAnimation;
    }

    public void setTweenAnimation(TweenAnimation tweenAnimation) {
        this.tweenAnimation = tweenAnimation;
    }

    /** Plays a tween on this widget; the handler is told of its start and end. */
    public Animation startTweenAnimation(TweenAnimation tween, AnimationHandler handler) {
        Animation animation = tween.createAnimation(this);
        animation.setAnimationHandler(handler);
        animation.start();
        return animation;
    }

    public HandlerRegistration setOnPress(Handler<PressEvent> handler) {
        setInteractive(true);
        return addEventHandler(PressEvent.class, handler);
    }

    public HandlerRegistration setOnRelease(Handler<ReleaseEvent> handler) {
        setInteractive(true);
        return addEventHandler(ReleaseEvent.class, handler);
    }

    public HandlerRegistration setOnClick(Handler<ClickEvent> handler) {
        setInteractive(true);
        return addEventHandler(ClickEvent.class, handler);
    }

    /** Gives this widget the stage's keyboard focus. */
    public void requestFocus() {
        Stage.requestFocus(this);
    }

    /* Interaction (through the event manager) */

    /** Whether the event manager hands this widget interactions at all. */
    protected boolean listenInteractions() {
        return interactive && isVisible(true) && !isDisabled(true);
    }

    /** Recognizes the gesture made of the interaction's scene points: a tap on the widget is its click. */
    protected void proceedGesture(List<IPoint2D> points) {
        ClickEvent click = ClickGestureRecognizer.getInstance().execute(this, points);
        if (click != null) {
            fireEvent(click);
        }
    }

    @Override
    public boolean isInteractionTrackable() {
        return false;
    }

    @Override
    public boolean isKeyboardTrackable() {
        return false;
    }

    @Override
    public void onInteractionStart(InteractionEvent event) {
        points.clear();
        interacting = true;
        points.add(event.point());
        if (event instanceof PressEvent) {
            fireEvent(event);
        }
    }

    @Override
    public void onInteractionMove(InteractionEvent event) {
        if (interacting) {
            points.add(event.point());
        }
    }

    @Override
    public void onInteractionEnd(InteractionEvent event) {
        if (!interacting) {
            return;
        }
        interacting = false;
        points.add(event.point());
        if (event instanceof ReleaseEvent) {
            fireEvent(event);
        }
        List<IPoint2D> gesture = new ArrayList<>(points);
        points.clear();
        if (listenInteractions()) {
            proceedGesture(gesture);
        }
    }

    @Override
    public void onInteractionCancel() {
        interacting = false;
        points.clear();
    }

    @Override
    public void onInteractionCustomEvent(InteractionEvent event) {
        fireEvent(event);
    }

    @Override
    public void onInteractionKey(KeyEvent key) {
    }

    /** Tracks the pointer over the widget: entering or leaving it changes the hover state. */
    @Override
    public void onInteractionTrack(Pointer pointer, double time, float x, float y, boolean pressed) {
        boolean inside = hitTest(x, y);
        if (inside != hovered) {
            requestHover(inside ? HoverEvent.Type.ENTER : HoverEvent.Type.EXIT);
        }
    }

    /* Painting */

    public WidgetRenderer getRenderer() {
        if (renderer == null) {
            renderer = new WidgetRenderer(this);
        }
        return renderer;
    }

    public void repaint(G2D g2d) {
        getRenderer().repaint(g2d);
    }

    /** Called before {@link #paint(G2D)} with the widget's transform applied: starts the clip. */
    public void beforePaint(G2D g2d) {
        if (clip != null) {
            g2d.clipStart(clip);
        }
    }

    /** Paints the widget itself (children are painted by the renderer). */
    public abstract void paint(G2D g2d);

    /** Called after the widget and its children are painted: ends the clip. */
    public void afterPaint(G2D g2d) {
        if (clip != null) {
            g2d.clipEnd();
        }
    }

    /** Clips the widget and its children to the shape (in its own coordinates); null: no clip. */
    public void setClip(Shape clip) {
        this.clip = clip;
        invalidateParentCache();
    }

    public void setClip(float x, float y, float width, float height) {
        setClip(new Rectangle(x, y, width, height));
    }

    public Shape getClip() {
        return clip;
    }

    public void invalidateCache() {
        if (renderer != null) {
            renderer.invalidateCache();
        }
    }

    protected void invalidateParentCache() {
        invalidateCache();
        if (parent != null) {
            parent.invalidateCache();
        }
    }

    public PaintDebug getDebug() {
        return debug;
    }

    public void setDebug(PaintDebug debug) {
        this.debug = debug;
    }

    public void setDebug(boolean debug) {
        getRenderer().setDebug(debug);
    }

    public void setDebug(int color) {
        getRenderer().setDebug(color);
    }

    /* Logging, prefixed with the widget */

    public void warn(String msg) {
        log.warn(this + ": " + msg);
    }

    public void error(String msg, Throwable e) {
        log.error(this + ": " + msg, e);
    }

    /** Logs a message about a helper (layout, style) of this widget. */
    public void logExternal(Object source, Log.Level level, String msg) {
        log.log(level, this + " [" + source.getClass().getSimpleName() + "]: " + msg);
    }

    /** The widget's parameters for {@link #toString()}. */
    protected String toStringParams() {
        return "id=" + id + ", x=" + layoutX + ", y=" + layoutY + ", w=" + width + ", h=" + height;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + toStringParams() + "]";
    }
}
