package com.bralevo.ngm.uicore.platform.device;

import com.bralevo.ngm.uicore.common.Cursor;
import com.bralevo.ngm.uicore.common.Pos;

import java.util.HashMap;
import java.util.Map;

import playn.core.Image;

/**
 * The device's display and its windows (window 0 is the primary one, the game's surface). What
 * concerns the game window as a whole goes to the primary window.
 */
public class Display {

    private final Map<Integer, Window> windows = new HashMap<>();

    /** The window of the id (created when first asked for). */
    public Window window(int id) {
        Window w = windows.get(id);
        if (w == null) {
            w = new Window(this);
            windows.put(w.id(), w);
            w.init();
        }
        return w;
    }

    protected Window primary() {
        return window(0);
    }

    /** The requested configuration of a window: nothing requested unless a platform has one. */
    public Window.Config getWindowConfig(int id) {
        return new Window.Config();
    }

    /** A window entered or left full screen: the platform applies it. */
    public void invalidateFullScreen(boolean fullScreen) {
    }

    public void setFullScreen(boolean fullScreen) {
        primary().setFullScreen(fullScreen);
    }

    public void requestWindowResize(int width, int height, Runnable onComplete) {
        primary().requestWindowResize(width, height, onComplete);
    }

    public void alignWindow(Pos align) {
        primary().alignWindow(align);
    }

    public void setTitle(String title) {
        primary().setTitle(title);
    }

    public void setIcon(Image icon) {
        primary().setIcon(icon);
    }

    public void setCursor(Cursor cursor) {
        primary().setCursor(cursor);
    }

    public float getPixelRatio() {
        return primary().getPixelRatio();
    }

    public float getViewportValue() {
        return primary().getViewportValue();
    }
}
