package com.bralevo.ngm.uicore.project;

import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.events.stage.StagePaintEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.binding.properties.ObjectProperty;
import com.bralevo.utils.binding.properties.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import playn.core.util.Clock;

/**
 * The stage of the project: the scene shown now, a backstage scene painted under it and the
 * overlay scenes painted over it, in the stage's size (the game's resolution) and orientation.
 */
public final class Stage {

    /** The source of the stage's own events ({@link StagePaintEvent}). */
    public static final class IDENTITY {
        private IDENTITY() {
        }
    }

    private static final IDENTITY identity = new IDENTITY();

    private static Scene currentScene;
    private static Scene backstage;
    private static final List<Scene> overlays = new ArrayList<>();

    private static final Point2DProperty size = new Point2DProperty();
    private static final ObjectProperty<Orientation> orientation = new ObjectProperty<>(Orientation.LANDSCAPE);

    private static boolean render = true;
    private static boolean forceRepaint;
    private static boolean cursorInvalid;
    private static Widget focused;

    private Stage() {
    }

    /* Scenes */

    /** Replaces the current scene: the old one leaves the stage, the new one is added to it. */
    public static void show(Scene scene) {
        if (scene == currentScene) {
            return;
        }
        if (currentScene != null) {
            currentScene.removeFromStage();
        }
        currentScene = scene;
        if (scene != null) {
            scene.addToStage();
        }
        requestForceRepaint();
    }

    public static Scene getCurrentScene() {
        return currentScene;
    }

    public static Scene getBackstage() {
        return backstage;
    }

    public static void addOverlay(Scene scene) {
        if (!overlays.contains(scene)) {
            overlays.add(scene);
            scene.addToStage();
        }
    }

    public static void removeOverlay(Scene scene) {
        if (overlays.remove(scene)) {
            scene.removeFromStage();
        }
    }

    public static List<Scene> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    /* Size and orientation */

    public static float width() {
        return size.x();
    }

    public static float height() {
        return size.y();
    }

    /** Sets the stage size; the orientation follows it. */
    public static void setSize(int width, int height) {
        size.set(width, height);
        orientation.setValue(Orientation.detect(width, height));
    }

    public static Point2DProperty sizeProperty() {
        return size;
    }

    /** The resolution the scenes are laid out in: the stage size. */
    public static IPoint2D resolution() {
        return size.getValue();
    }

    public static Orientation orientation() {
        return orientation.getValue();
    }

    public static Property<Orientation> orientationProperty() {
        return orientation;
    }

    /* Rendering */

    public static void startRender() {
        render = true;
    }

    public static void stopRender() {
        render = false;
    }

    /** The next paint repaints every widget directly, bypassing their caches. */
    public static void requestForceRepaint() {
        forceRepaint = true;
    }

    public static boolean isForceRepaint() {
        return forceRepaint;
    }

    public static void invalidateCursor() {
        cursorInvalid = true;
    }

    /** The widget taking keyboard input, or null to take the focus away. */
    public static void requestFocus(Widget widget) {
        Widget old = focused;
        if (old != widget) {
            focused = widget;
            if (old != null) {
                old.onFocusChanged(false);
            }
            if (widget != null) {
                widget.onFocusChanged(true);
            }
        }
    }

    /** Updates the scenes on the stage. */
    public static void update(Clock clock) {
        if (backstage != null) {
            backstage.update(clock);
        }
        if (currentScene != null) {
            currentScene.update(clock);
        }
        for (Scene overlay : new ArrayList<>(overlays)) {
            overlay.update(clock);
        }
    }

    /**
     * Paints the backstage, the current scene and the overlays in that order, between a start and
     * an end {@link StagePaintEvent}. Nothing is painted while rendering is stopped.
     */
    public static void paint(G2D g2d, Clock clock) {
        if (!render) {
            return;
        }
        Events.fire(new StagePaintEvent(identity, true));
        if (backstage != null) {
            backstage.paint(g2d, clock);
        }
        if (currentScene != null) {
            currentScene.paint(g2d, clock);
        }
        for (Scene overlay : new ArrayList<>(overlays)) {
            overlay.paint(g2d, clock);
        }
        Events.fire(new StagePaintEvent(identity, false));
        forceRepaint = false;
        cursorInvalid = false;
    }

}
