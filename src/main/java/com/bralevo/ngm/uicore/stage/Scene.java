/*
 * Base scene that owns a RootPanel, created on first use, and manages its lifecycle. addToStage
 * runs init once, listens for window resizes and activates the scene. Activating fits the root to
 * the window and preloads the scene's audio pools through the loader; only in that callback does
 * the root become visible and onShow run. Deactivating hides the root, calls onHide and resets
 * audio pools that are not project-persistent. paint first lays out the queued dirty parents, then
 * repaints the root. The loader is chosen by platform on first use and also decides whether
 * deferred audio pools get prepared after showing.
 */
package com.bralevo.ngm.uicore.stage;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.LoadHandler;
import com.bralevo.ngm.uicore.common.Loader;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.media.AudioPool;
import com.bralevo.ngm.uicore.platform.device.Window;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.stage.loading.AndroidSceneLoader;
import com.bralevo.ngm.uicore.stage.loading.PackSceneLoader;
import com.bralevo.ngm.uicore.stage.loading.SceneLoadHandler;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.WidgetBundle;
import com.bralevo.ngm.uicore.widget.parents.RootPanel;
import com.bralevo.utils.Configurable;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.Property;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;
import com.bralevo.utils.reflection.Dynamic;
import com.bralevo.utils.reflection.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import playn.core.Platform;
import playn.core.PlayN;
import playn.core.util.Clock;

/**
 * Scene class is the container that indicates the part of the current game state.
 *
 * @param <T> view type
 */
@Dynamic(Dynamic.Type.INHERITORS)
public class Scene<T extends View> implements Configurable<JMObject<JMNode>> {

    /**
     * Logger
     */
    private static Log log = Logger.getLogger(Scene.class);

    /**
     * need or not need for deferred load
     */
    private boolean isDeferredEnable;
    /**
     * The Loader which can preload all AudioPools needed for this scene
     */
    private Loader<Scene> loader;


    /**
     * Window resize handler.
     */
    private InvalidationListener resizeHandler;
    /**
     * True while resizeHandler is registered on the window; it guards against double registration
     * and double removal.
     */
    private boolean resizeMonitor;

    /**
     * Root parents of all widgets.
     */
    private RootPanel root;

    /**
     * Whether the scene is initialized.
     */
    private boolean initialized = false;

    /**
     * Whether the scene is active.
     */
    private boolean active = false;

    /**
     * Parents that need relayout.
     */
    private List<ParentWidget> dirtyLayouts = new ArrayList<>();
    /**
     * Scratch list reused by applyLayout and emptied before it returns.
     */
    private List<ParentWidget> stillDirty = new ArrayList<>();

    /**
     * List of widget bundles holding some parts of UI definitions
     */
    private List<WidgetBundle> widgetBundles = new ArrayList<>();

    /**
     * Set only through setView, so view() returns null until then.
     */
    private T view;

    /**
     * Id of window.
     */
    private int windowId = 0;


    public void setView(T view) {
        this.view = view;
    }


    @Override
    public void setup(JMObject<JMNode> cfg) {


        // An optional key; widget bundles are created before the root is configured. Each setup
        // call appends new bundles to widgetBundles.
        if (cfg.contains("widget-bundles"))
            setupWidgetBundles((JMArray<JMObject>) cfg.get("widget-bundles"));


        // Passes the whole config to the root.
        root().setup(cfg);
    }


    private void setupWidgetBundles(JMArray<JMObject> cfg) {

        for (JMObject bundleConfig : cfg) {
            WidgetBundle bundle = Widgets.createAndSetupWidgetBundle(bundleConfig);
            widgetBundles.add(bundle);

        }
    }


    public JMObject<JMNode> getConfig() {
        return root().getConfig();
    }


    public String getId() {
        return root().getId();
    }


    public void setId(String id) {
        root().setId(id);
    }


    /**
     * Stop and destroy everything.
     */
    public void destroy() {
        root().destroy();
    }


    public final boolean isActive() {
        return active;
    }


    /**
     * Showing is asynchronous: fitToStage runs at once, but visibility and onShow wait for the
     * audio preload callback. Hiding runs synchronously.
     */
    private void setActive(boolean active) {
        this.active = active;
        // trigger onShow / onHide here
        if (active) {
            fitToStage();
            preloadAudioPools(new Runnable() {
                @Override
                public void run() {
                    // Covers removal from the stage while the preload was still running; the late
                    // callback then leaves the scene hidden.
                    if (!isActive()) {
                        return;
                    }
                    root().setVisible(true);
                    onShow();
                    // isDeferredEnable has already been set by getLoader, which preloadAudioPools
                    // called, so this reads the platform's choice.
                    if (isDeferredEnable) {
                        preloadDeferredAudioPools();
                    }
                }
            });
        }
        else {
            root().setVisible(false);
            onHide();
            unloadAudioPools();
        }
    }

    /**
     * Collects the pools that need preloading for this scene's id at the given deferred level.
     * When checkNotReady is set, pools already ready are skipped. Returns an empty list when audio
     * is not loadable.
     */
    private Collection<AudioPool> getPreloadPools(boolean deferred, boolean checkNotReady) {
        List<AudioPool> pools = new ArrayList<>();
        if (Audio.isLoadable()) {
            for (AudioPool pool : Audio.getPools()) {
                // With checkNotReady false every pool passes this test, so unloading also finds
                // pools that are already ready.
                if (checkNotReady ? !pool.isReady() : true) {
                    if (pool.needPreloadOn(getId(), deferred)) {
                        pools.add(pool);
                    }
                }
            }
        }
        return pools;
    }

    private void preloadAudioPools(Runnable callback) {
        Collection<AudioPool> preloadPools = getPreloadPools(false, true);
        getLoader().preloadAudioPools(preloadPools, callback);
    }

    private void preloadDeferredAudioPools() {
        Collection<AudioPool> preloadPools = getPreloadPools(true, true);
        for (AudioPool pool : preloadPools) {
            pool.prepare();
        }

    }

    private void unloadAudioPools() {
        // A set merges the normal and deferred lists, so a pool in both is reset only once.
        Set<AudioPool> preloadPools = new HashSet<>();
        preloadPools.addAll(getPreloadPools(false, false));
        preloadPools.addAll(getPreloadPools(true, false));
        for (AudioPool pool : preloadPools) {
            // Project-persistent pools survive scene changes and are never reset here.
            if (!pool.isProjectPersistant()) {
                pool.reset();
            }
        }

    }


    /**
     * Suspend.
     */
    public void freeze() {
    }

    /**
     * Resume.
     */
    public void defrost() {
        root().requestLayout();
    }


    /**
     * Sizes the root panel to the window, unless it has a parent.
     */
    protected void fitToStage() {
        // A root that has a parent is sized by that parent, so only top-level scenes follow the
        // window. For example, an 800 by 600 window gives an 800 by 600 root, which is laid out at
        // once.
        if (!root().hasParent()) {
            Point2DProperty size = getWindow().windowSizeProperty();
            float w = size.x();
            float h = size.y();
            root().setUniformSize(w, h);
            root().resize(w, h);
            root().layout();
        }
    }


    public final boolean isInitialized() {
        return initialized;
    }


    public final T view() {
        return view;
    }


    public <W> W lookup(String selector) {
        return root().lookup(selector);
    }


    public <W> List<W> lookupAll(String selector) {
        return root().lookupAll(selector);
    }


    /**
     * Get a root panel.
     */
    public final RootPanel root() {
        // The root's visibility starts equal to the active state, so an inactive scene does not
        // paint. The root is queued as dirty, so the first applyLayout lays it out.
        if (root == null) {
            root = new RootPanel(this);
            root.setVisible(isActive()); // prevent updates !
            addToDirtyLayoutList(root);
        }
        return root;
    }


    /**
     * Add parent to the dirty layout list.
     */
    public void addToDirtyLayoutList(ParentWidget parent) {
        // Uses a linear scan by reference, not equals, so a parent already queued is not added
        // twice.
        int size = dirtyLayouts.size();
        for (int i = 0; i < size; i++) {
            if (dirtyLayouts.get(i) == parent) {
                return;
            }
        }
        dirtyLayouts.add(parent);
    }


    public void update(Clock clock) {
    }


    /**
     * Layout all dirty layouts.
     */
    public void applyLayout() {
        if (!dirtyLayouts.isEmpty()) {
            int size = dirtyLayouts.size();
            for (int i = 0; i < size; i++) {
                ParentWidget parent = dirtyLayouts.get(i);
                // Each dirty parent is laid out twice in a row. One that still needs layout after
                // that is logged and kept for the next call. For example, with [A, B] queued where
                // B stays dirty, the list becomes [B]; if neither stays dirty, it is cleared.
                parent.layout();
                parent.layout(); // 2 tries to set all sizes correctly
                if (parent.isNeedsLayout()) {
                    Logger.warn("Suspicious behavior, " + parent + " can't finish layout cycle after 2 layout calls");
                    stillDirty.add(parent);
                }
            }
            if (!stillDirty.isEmpty()) {
                dirtyLayouts.retainAll(stillDirty);
                stillDirty.clear();
            }
            else {
                dirtyLayouts.clear();
            }
        }
    }


    public void paint(G2D g2d, Clock clock) {
        // Inactive or hidden scenes skip both layout and painting.
        if (isActive() && root().isVisible()) {
            applyLayout();
            root().repaint(g2d);
        }
    }


    public final float width() {
        return root().width();
    }


    public final float height() {
        return root().height();
    }


    private void registerHandlers() {
        // A second registration only logs a warning, so the listener is never added twice.
        if (resizeMonitor) {
            Logger.warn("Scene " + this + ": double registration of resizeHandler detected");
        }
        else {
            // The handler is created once and reused across later stage additions.
            if (resizeHandler == null) {
                resizeHandler = new InvalidationListener<Property<IPoint2D>>() {
                    @Override
                    public void invalidated(Property<IPoint2D> size) {
                        fitToStage();
                    }
                };
            }
            getWindow().windowSizeProperty().addListener(resizeHandler);
            resizeMonitor = true;
        }
    }


    private void unregisterHandlers() {
        if (!resizeMonitor) {
            Logger.warn("Scene " + this + ": double call of unregisterHandlers");
        }
        else if (resizeHandler != null) {
            getWindow().windowSizeProperty().removeListener(resizeHandler);
        }
        // The flag is cleared even when only the warning was logged.
        resizeMonitor = false;
    }


    public final void addToStage() {
        // init runs only on the first addToStage, and initialized is set after it returns, so if
        // init throws, the next call runs it again.
        if (!isInitialized()) {
            init();
            initialized = true;
        }
        registerHandlers();
        setActive(true);
    }


    public final void removeFromStage() {
        // The resize listener is removed before deactivation, so a resize cannot refit a scene
        // being hidden.
        unregisterHandlers();
        setActive(false);
    }


    /**
     * Use it to initialize scene content
     */
    public void init() {
    }


    /**
     * Called when the scene gets shown.
     */
    public void onShow() {
    }


    /**
     * Called when the scene gets hidden.
     */
    public void onHide() {
    }


    public Loader<Scene> getLoader() {
        // Pack size is 0 unless the PACKLOAD flag is active, in which case PACKLOAD_SIZE is used.
        final int defaultPackSize = 0;
        // The loader and isDeferredEnable are fixed on the first call. Android uses
        // AndroidSceneLoader without deferred pools; other platforms use PackSceneLoader with
        // them.
        if (loader == null) {
            if (PlayN.platformType() == Platform.Type.ANDROID) {
                this.isDeferredEnable = false;
                loader = new AndroidSceneLoader(this);
            }
            else {
                loader = new PackSceneLoader(this, Flag.PACKLOAD.isActive() ?
                        Flag.PACKLOAD_SIZE.getValue().intValue() :
                        defaultPackSize);
                this.isDeferredEnable = true;
            }
        }
        return loader;
    }


    public void loadAndShow() {
        load(SceneLoadHandler.SHOW);
    }


    public void loadAndAddOverlay() {
        load(SceneLoadHandler.OVERLAY);
    }


    public void load(LoadHandler<Scene> loadHandler) {
        getLoader().load(loadHandler);
    }


    public Log getLogger() {
        return log;
    }


    @Override
    public String toString() {
        // The simple class name also appears in the registration warnings.
        return Reflection.simpleName(getClass());
    }


    public boolean isFocused() {
        return getWindow().isFocused();
    }


    /**
     * Sets the WindowId of the scene to the given window id;
     */
    public void setWindowId(int windowId) {
        this.windowId = windowId;
    }

    public int getWindowId() {
        return windowId;
    }

    public Window getWindow() {
        // The window is looked up on the device display by windowId, which defaults to 0.
        return Device.getDisplay().window(getWindowId());
    }
}
