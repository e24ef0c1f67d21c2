package com.bralevo.ngm.uicore.platform.device;

import com.bralevo.ngm.uicore.common.Cursor;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.stage.Scene;
import com.bralevo.utils.binding.properties.BooleanProperty;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.log.Logger;

import playn.core.Graphics;
import playn.core.Image;
import playn.core.PlayN;
import playn.core.util.Clock;

/**
 * Base window that holds the scene and the observable window state: focus, screen and window size,
 * location, pixel ratio and full-screen. Platform subclasses report actual values through the
 * protected setters.
 */
public class Window {
    
    /**
     * Shared by all windows, so the first window gets id 0 and each later one the next number. It
     * is not synchronized.
     */
    private static int nextId = 0;
    
    protected Scene scene;
    protected int id;
    private BooleanProperty focused;
    private Point2DProperty screenSize;
    private Point2DProperty windowLocation;
    private Point2DProperty windowSize;
    private FloatProperty pixelRatio;
    private Display display;

    protected Config config;
    
    /**
     * Order matters here: the id must be assigned before the display is asked for this window's
     * config.
     */
    Window(Display display) {
        id = nextId ++;
        focused = new BooleanProperty(false);
        screenSize = new Point2DProperty();
        windowLocation = new Point2DProperty();
        windowSize = new Point2DProperty();
        // The pixel ratio stays 1 until a platform calls setPixelRatio.
        pixelRatio = new FloatProperty(1f);
        this.display = display;
        config = display.getWindowConfig(id);
        // A null fullsccreen value in the config counts as false.
        boolean fullscreen = false;
        if (config.getFullsccreen() != null && config.getFullsccreen()) fullscreen = true;
        // Every change of this property is forwarded to invalidateFullScreen, which by default
        // passes it on to the display.
        fullScreen = new BooleanProperty(fullscreen) {
            @Override
            protected void invalidate() {
                super.invalidate();
                invalidateFullScreen(getValue());
            }
        };
    }
    
    void init() {}
    
    /**
     * The scene is tagged with this window's id before it is added to the stage. The scene must
     * not be null.
     */
    public void setScene(Scene scene) {
        this.scene = scene;
        scene.setWindowId(id);
        scene.addToStage();
    }
    protected Display display() {
        return display;
    }
    
    public Graphics graphics() {
        return PlayN.platform().graphics();
    }

    public G2D g2d() {
        return G2D.instance();
    }

    /**
     * Does nothing until a scene is set. The scene paint runs between start and finish on the
     * shared G2D instance, and each call makes a new Clock.Source(1000).
     */
    protected void paint() {
        if (scene != null) {
            g2d().start();
            scene.paint(g2d(), new Clock.Source(1000));
            g2d().finish();
        }
    }
    
    /**
     * Does nothing until a scene is set.
     */
    protected void update() {
        if (scene != null) {
            scene.update(new Clock.Source(1000));
        }
    }
    
    public int id() {
        return id;
    }
    
    /**
     * The base window always reports itself as primary.
     */
    public boolean isPrimary() {
        return true;
    }

    /**
     * Returns whether this window is focused.
     * @return true if window has focus
     */
    public boolean isFocused() {
        return focused.getValue();
    }

    /**
     * Property to watch <code>focused</code> state: gained/lost.
     * @return focused property
     */
    public BooleanProperty focusedProperty() {
        return focused;
    }

    /**
     * The frame-rate limit belongs to the platform, so it applies to every window, not just this
     * one.
     */
    public int getMaxFrameRate() {
        return PlayN.platform().getMaxFrameRate();
    }

    public void setMaxFrameRate(int maxFrameRate) {
        PlayN.platform().setMaxFrameRate(maxFrameRate);
    }

    private BooleanProperty fullScreen;

    /**
     * Property to watch <code>fullScreen</code> state.
     * @return full-screen property
     */
    public final BooleanProperty fullScreenProperty() {
        return fullScreen;
    }

    /**
     * Sets full-screen state.
     * @param fullScreen full-screen state
     */
    public final void setFullScreen(boolean fullScreen) {
        fullScreenProperty().setValue(fullScreen);
    }

    /**
     * Returns full-screen state.
     * @return true if currently in full-screen state
     */
    public final boolean isFullScreen() {
        return fullScreenProperty().getValue();
    }

    /**
     * Property to watch <code>screenSize</code> changes.
     * @return screen size property
     */
    public Point2DProperty screenSizeProperty() {
        return screenSize;
    }

    /**
     * Returns screen size.
     * @return screen size
     */
    public IPoint2D getScreenSize() {
        return screenSizeProperty().getValue();
    }

    /**
     * Property to watch <code>windowSize</code> changes.
     * @return window size property
     */
    public Point2DProperty windowSizeProperty() {
        return windowSize;
    }

    /**
     * Returns window size.
     * @return window size
     */
    public IPoint2D getWindowSize() {
        return windowSizeProperty().getValue();
    }

    /**
     * Sets window size and then runs <code>onComplete</code>, if it is not {@code null}.
     * @param width new window width
     * @param height new window height
     * @param onComplete optional completion listener
     */
    public void requestWindowResize(int width, int height, Runnable onComplete) {
        // The base resize is synchronous: the size property changes and onComplete runs before
        // this method returns.
        setWindowSize(width, height);
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * Requests window resize.
     * @param width new window width
     * @param height new window height
     * @see #requestWindowResize(int, int, Runnable)
     */
    public void requestWindowResize(int width, int height) {
        requestWindowResize(width, height, null);
    }

    /**
     * Property to watch <code>windowLocation</code> changes.
     * @return window location property
     */
    public Point2DProperty windowLocationProperty() {
        return windowLocation;
    }

    /**
     * Returns window location (top-left corner).
     * @return window location point
     */
    public IPoint2D getWindowLocation() {
        return windowLocation.getValue();
    }

    /**
     * Relocates window top-left corner to new coordinates.
     * Value in <strong>{@link #windowLocationProperty() windowLocation}</strong> property should be updated accordingly.
     * @param x new x 
     * @param y new y
     */
    public void relocateWindow(int x, int y) {
    }
    
    /**
     * Aligns window inside display work area according to specified pivot point (position).
     * Value in <strong>{@link #windowLocationProperty() windowLocation}</strong> property should be updated accordingly.
     * @param align pivot point
     */
    public void alignWindow(Pos align) {
    }

    /**
     * Returns pixel density.
     * @return pixel density
     */
    public final float getPixelRatio() {
        return pixelRatio.get();
    }

    /**
     * These setters update the properties and so notify their listeners. Platform subclasses call
     * them to report real state.
     */
    final protected void setWindowSize(int width, int height) {
        windowSizeProperty().set(width, height);
    }
    final protected void setWindowLocation(int width, int height) {
        windowLocation.set(width, height);
    }
    
    protected void setPixelRatio(float density) {
        pixelRatio.setValue(density);
    }
    
    final protected void setScreenSize(int width, int height) {
        screenSizeProperty().set(width, height);
    }

    protected final void setFocused(boolean focused) {
        this.focused.setValue(focused);
    }

    /**
     * Called on every fullScreen change. An override must keep or replace the notification to the
     * display.
     */
    protected void invalidateFullScreen(boolean state) {
        display().invalidateFullScreen(state);
    }

    public void setTitle(String title) {  
    }

    public void setIcon(Image image) {

    }

    public void setCursor(Cursor cursor) {

    }

    /**
     * The base always returns 1.
     */
    public float getViewportValue() {
        return 1;
    }

    /**
     * Controls visibility of the window.
     * @param visible specifies should window be visible
     */
    public void setVisible(boolean visible) {
        Logger.info("Window.setVisible is not implemented");
    }

    /**
     * Returns window visibility state.
     * @return true if window is visible
     */
    public boolean isVisible() {
        return true;
    }

    /**
     * Close the window.
     */
    protected void close() {
        Logger.info("Window.close() is not implemented");
    }

    /**
     * Defines requested window configuration.
     */
    public static class Config {

        private final Pos align;
        private final Integer width;
        private final Integer height;
        private final Boolean fullsccreen;
        private final Integer screen;

        /**
         * All fields null means nothing is requested.
         */
        public Config() {
            this(null, null, null, null, null);
        }

        public Config(Pos align, Integer width, Integer height, Boolean fullsccreen, Integer screen) {
            this.align = align;
            this.width = width;
            this.height = height;
            this.fullsccreen = fullsccreen;
            this.screen = screen;
        }

        public Pos getAlign() {
            return align;
        }
        public Integer getWidth() {
            return width;
        }
        public Integer getHeight() {
            return height;
        }
        public Boolean getFullsccreen() {
            return fullsccreen;
        }
        public Integer getScreen() {
            return screen;
        }
    }
}
