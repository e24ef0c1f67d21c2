package com.bralevo.game.context;

import com.bralevo.game.canvas.G2D;
import com.bralevo.game.canvas.G2DInitResources;
import com.bralevo.game.widget.CacheProvider;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Stack;

import pythagoras.f.IRectangle;

/**
 * Static holder of process-wide rendering flags, per-frame performance counters and the saved
 * graphics context for the resource-init and preload states.
 */
public final class AppKeysHolder {
    /**
     * Key - parameter for config cascade
     */
    public final static String MAX_FPS = "maxfps";
    private final static Log logger = Logger.getLogger(AppKeysHolder.class);
    /**
     * Default 40 frames per second gives fpsRate() = 1000 / 40 = 25 ms.
     */
    private static int FPS_RATE = 40;

    /**
     * According to @setMaxFps(int) this method return and parse the calculate
     * between fps and milliseconds.
     *
     * @return frame rate
     */
    public final static int fpsRate() {
        // Integer division truncates: 60 gives 16 ms, and any rate above 1000 gives 0. FPS_RATE is
        // never zero because setMaxFPS rejects values <= 0.
        Integer frameRate = 1000 / FPS_RATE;
        logger.debug("-->[Frame rate in milliseconds is = " + frameRate + " ]<--");
        return frameRate;
    }

    /**
     * Method which set the maximum of FPS. Zero or negative values are
     * rejected and logged as an error.
     *
     * @param frameRate
     *            is integer type.
     */
    public final static void setMaxFPS(int frameRate) {
        // Rejecting zero here is what keeps fpsRate() from dividing by zero; the rejected value
        // leaves the previous rate in place.
        if (frameRate <= 0) {
            logger.error("Frame rate can't be null or negative value!");
        } else
            FPS_RATE = frameRate;
    }

    private AppKeysHolder(){
        
    }

    private static boolean DEV_MODE = false;

    public final static boolean isDevMode() {
        return DEV_MODE;
    }

    public final static void enableDevelopmentMode() {
        DEV_MODE = true;
    }

    public final static void disableDevelopmentMode() {
        DEV_MODE = false;
    }

    /**
     * True if scaling is enable<br>
     * False if scaling is disable
     */
    private static boolean SCALE_ENABLE = false;

    /**
     * @return True if scaling is enable<br>
     *         False if scaling is disable
     */
    public static boolean isScale() {
        return SCALE_ENABLE;
    }

    /**
     * Enables/disables scaling of widgets canvas according to stage/screen
     * scaling ratio
     */
    public static void useScale(boolean usage) {
        // XOR is true only when the value differs, so this has the same effect as assigning usage
        // directly.
        if (SCALE_ENABLE ^ usage)
            SCALE_ENABLE = usage;
    }

    /**
     * Variable which indicate state of current graphics context, if it caches
     * painted on screen content in snapshots.
     */
    private static boolean ENABLE_CACHE = false;

    /**
     * Method which enable cache mode. Caching widgets content in case if cache
     * mode is enable
     */
    public static void enableCacheMode() {
        ENABLE_CACHE = true;
    }
    
    public static void disableCacheMode() {
        ENABLE_CACHE = false;
    }

    public static boolean cacheMode() {
        return ENABLE_CACHE;
    }

    /**
     * Initial resources flag. Instance when resources are initialized
     */
    static boolean INIT_RESOURCES = false;
    private static Callback<Void> RES_CALLBACK = null;
    private static G2D G2D_HOLDER = null;

    /**
     * Method which set to graphics context initial resources state. Method is
     * applied for case when resources preloading phase is needed for
     * application.<br>
     * This methods changes state of graphics context on
     * {@link G2DInitResources}
     */
    public static void setInitialzieResources() {
        // Not re-entrant: a second call before resourcesReady() would save G2DInitResources as
        // G2D_HOLDER and lose the original context.
        if (INIT_RESOURCES) {
            logger.error("You have invoked illegal method!");
            throw new IllegalStateException("You have invoked illegal method!");
        }
        // The current context is saved before switching so resourcesReady() can put it back.
        G2D_HOLDER = G2D.instance();
        G2DInitResources.getInstance().reset();
        G2D.use(G2DInitResources.getInstance());
        INIT_RESOURCES = true;
    }

    /**
     * Method which set callback for case if all needed resources are loaded in
     * application. This callback should be invoked if all needed resources
     * are loaded.
     *
     */
    public static void onResourcesReady(Callback<Void> result) {
        if (result == null) {
            logger.error("The callback object is empty!");
            throw new IllegalStateException("The callback object is empty!");
        }
        if (!INIT_RESOURCES) {
            logger.error("You have invoked illegal method!");
            throw new IllegalStateException("You have invoked illegal method!");
        }
        // Stored before queryingReady() is called. resourcesReady() reads it without a null check,
        // so this must run before resourcesReady() in each cycle.
        RES_CALLBACK = result;
        G2DInitResources.getInstance().queryingReady();
    }

    /**
     * Method which reset all done synchro settings and return graphics context
     * in state which were before initializing resources.
     * {@link G2DInitResources#reset}
     * {@link G2DInitResources#queryingReady()}
     */
    public static void resourcesReady() {
        if (!INIT_RESOURCES) {
            logger.error("You have invoked illegal method!");
            throw new IllegalStateException("You have invoked illegal method!");
        }
        // The original context is restored and the flag cleared before the callback, so the
        // callback runs outside the init-resources state.
        G2D.use(G2D_HOLDER);
        INIT_RESOURCES = false;
        RES_CALLBACK.onSuccess(null);
    }

    /**
     * Flag which indicate state of performance. Performance indexes are paint
     * calls and snapshot usage
     */
    private static boolean SHOW_PERF = false;

    public static void enablePerformanceMeasuring() {
        SHOW_PERF = true;
    }

    public static void disablePerformanceMeasuring() {
        SHOW_PERF = false;
    }

    public static boolean performance() {
        return SHOW_PERF;
    }

    /**
     * Per-frame paint-call count; cleared by resetCounters().
     */
    private static int counter = 0;
    private static int widgetSnapshots = 0;
    private static int usageOfPanelSnapshots = 0;
    private static int amountOfElementSnapshots = 0;
    private static int amountOfPanelSnapshots = 0;

    private static int previousUsage = 0;
    private static int previousAmount = 0;
    private static int previousPanelUsage = 0;
    private static int previousPanelAmount = 0;
    private static int previousFrames = 0;

    /**
     * Method which increase usage of element snapshot during one iterations.
     * One iterations in current case is amount of paint method calls from
     * current animation frame.!
     */
    public static void increaseElementSnapshot() {
        // Per-frame usage count; resetCounters() clears it.
        widgetSnapshots++;
    }

    public static void increasePanelSnapshot() {
        usageOfPanelSnapshots++;
    }

    /**
     * Method which increase amount of active element snapshots.
     */
    public static void increaseElementAmount() {
        // Live count of existing element snapshots, kept by paired increase/decrease calls and
        // never cleared by resetCounters().
        amountOfElementSnapshots++;
    }

    public static void decreaseElementAmount() {
        amountOfElementSnapshots--;
    }

    public static void increasePanelAmount() {
        amountOfPanelSnapshots++;
    }

    public static void decreasePanelAmount() {
        amountOfPanelSnapshots--;
    }

    /**
     * Reset performance counters. If new values are differ then old one - logs
     * print out.
     */
    public static void resetCounters() {
        // Logs only in dev mode, outside preload and init-resources, and only when the value
        // changed, so a steady frame produces no output.
        if (DEV_MODE && counter != previousFrames && !PRELOADING
                && !INIT_RESOURCES) {
            logger.debug("Amount of paint calls is : " + counter);
            previousFrames = counter;
        }

        if (DEV_MODE
                && cacheMode()
                && !PRELOADING
                && !INIT_RESOURCES
                && (widgetSnapshots != previousUsage
                        || amountOfElementSnapshots != previousAmount
                        || usageOfPanelSnapshots != previousPanelUsage || amountOfPanelSnapshots != previousPanelAmount)) {
            logger.debug("---------------------------------------------------------------");
            logger.debug("Amount of element painted snapshot : "
                    + widgetSnapshots);
            logger.debug("Amount of element snapshots are : "
                    + amountOfElementSnapshots);
            logger.debug("Amount of panel painted snapshot : "
                    + usageOfPanelSnapshots);
            logger.debug("Amount of panel snapshots are : "
                    + amountOfPanelSnapshots);
            logger.debug("---------------------------------------------------------------\n");
            previousUsage = widgetSnapshots;
            previousAmount = amountOfElementSnapshots;

            previousPanelUsage = usageOfPanelSnapshots;
            previousPanelAmount = amountOfPanelSnapshots;
        }
        // Only the per-frame counters are cleared. The element and panel amounts track live
        // snapshots and carry over between frames.
        counter = 0;
        widgetSnapshots = 0;
        usageOfPanelSnapshots = 0;
    }

    public static int counter() {
        return counter;
    }

    public static void increaseCounter() {
        counter++;
    }

    /**
     * Preloading state. Flag indicate: should graphics context store paint
     * activities in snapshots or paints on screen? True if paint activities
     * are stored in snapshots, False if not
     */
    private static boolean PRELOADING = false;

    public static boolean isPreload() {
        return PRELOADING;
    }

    /**
     * Only the first call saves the context; repeat calls are no-ops. This shares G2D_HOLDER with
     * setInitialzieResources(), so the two states must not overlap.
     */
    public static void setPreloadState() {
        if (!PRELOADING) {
            G2D_HOLDER = G2D.instance();
            PRELOADING = true;
        }

    }

    /**
     * Nested snapshot creators. The top of the stack is the active G2D while preloading, and
     * popping the last one ends preloading.
     */
    private final static Stack<CacheProvider> SNAPSHOT_CREATORS = new Stack<>();

    /**
     * Method which add new snapshot creator in creators stack and set it like
     * the active creator. This method is working only after initializing
     * preloading state {@link AppKeysHolder#setPreloadState}
     */
    public static void add(CacheProvider provider) {
        if (!PRELOADING) {
            logger.error("You cann't add snapshot creator in other state of graphics context, then preloading.");
            throw new IllegalStateException(
                    "You cann't add snapshot creator in other state of graphics context, then preloading.");
        }
        // The provider becomes the active graphics context before it is pushed, so the stack top
        // always matches G2D.instance().
        G2D.use(provider);
        SNAPSHOT_CREATORS.push(provider);
    }

    /**
     * Method which provide current active creator. Works only in preload state
     * of graphics context
     *
     * @return active snapshot creator
     */
    public static CacheProvider context() {
        // Also throws when preloading but no creator has been added yet.
        if (!PRELOADING || SNAPSHOT_CREATORS.isEmpty()) {
            logger.error("Graphics contexnt isn't in preload state!");
            throw new IllegalStateException(
                    "Graphics contexnt isn't in preload state!");
        }
        return SNAPSHOT_CREATORS.peek();
    }

    /**
     * Method which allows remove active creator from stack. Method working only
     * with application in preloading state
     * {@link AppKeysHolder#setPreloadState}
     */
    public static void discardContext() {
        if (!PRELOADING) {
            logger.error("You cann't discard snapshot creator in other state of graphics context, then preloading.");
            throw new IllegalStateException(
                    "You cann't discard snapshot creator in other state of graphics context, then preloading.");
        }
        // Discarding with an empty stack does nothing and leaves PRELOADING unchanged.
        if (!SNAPSHOT_CREATORS.isEmpty()) {
            CacheProvider cache = SNAPSHOT_CREATORS.pop();
            if (!SNAPSHOT_CREATORS.isEmpty()) {
                CacheProvider provider = SNAPSHOT_CREATORS.peek();
                // The parent must be made active first so the popped snapshot's image is drawn
                // into the parent, not into itself.
                G2D.use(provider);
                // save/restore confine the popped snapshot's transform to this single drawImage.
                G2D.instance().save();
                G2D.instance().setTransform(cache.state());
                IRectangle rect = cache.state().contentRect();
                G2D.instance().drawImage(cache.image(), rect.x(), rect.y(),
                        rect.width(), rect.height());
                G2D.instance().restore();
            } else {
                logger.debug("Stack of snapshot creators is empty - preloading state is finished!");
                logger.debug("Change state of graphics context in original.");
                // The last pop restores the context saved by setPreloadState() and repaints
                // everything, since earlier paints went only into snapshots.
                G2D.use(G2D_HOLDER);
                PRELOADING = false;
                G2D.instance().repaintAll();
            }
        }
    }
}
