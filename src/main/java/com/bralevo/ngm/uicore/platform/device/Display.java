package com.bralevo.ngm.uicore.platform.device;

import com.bralevo.ngm.uicore.common.Cursor;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.project.Flag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
            windows.put(id, w);
            w.init();
        }
        return w;
    }

    protected Window primary() {
        return window(0);
    }

    /** The requested configuration of the windows (the "display" flag). */
    public static class Config {
        private final List<Window.Config> windows;

        public Config() {
            this(new ArrayList<Window.Config>());
        }

        public Config(List<Window.Config> windows) {
            this.windows = windows;
        }

        /** The requested configuration of the window, or one requesting nothing. */
        public Window.Config getWindow(int id) {
            return id < windows.size() ? windows.get(id) : new Window.Config();
        }
    }

    /** The requested configuration of a window, from the "display" flag. */
    public Window.Config getWindowConfig(int id) {
        Config config = Flag.DISPLAY.getValue();
        return config != null ? config.getWindow(id) : new Window.Config();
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

    public IPoint2D getScreenSize() {
        return primary().getScreenSize();
    }

    public float getPixelRatio() {
        return primary().getPixelRatio();
    }

    public float getViewportValue() {
        return primary().getViewportValue();
    }
}
