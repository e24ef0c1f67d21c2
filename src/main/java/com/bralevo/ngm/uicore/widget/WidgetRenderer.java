package com.bralevo.ngm.uicore.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DCache;
import com.bralevo.ngm.uicore.graphic.common.G2DState;
import com.bralevo.ngm.uicore.graphic.paint.MarkerPainter;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.utils.tracking.Stats;
import com.bralevo.ngm.uicore.widget.parents.Region;
import com.bralevo.ui.Color;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.log.Logger;

import java.util.List;

import playn.core.Image;

/**
 * The renderer helper for {@link Widget}.
 * <p>
 * This class renders the widget into the passed {@code G2D} context according
 * to the widget's state. The renderer is partially configured by the
 * {@code cache} and {@code cache.mode} config properties.
 * <p>
 * Widget rendering can be done in different ways and operates with cache
 * contexts for more optimized rendering.
 * The way of rendering can be set by {@link #setCacheType(RenderCache.Type)}.
 * The {@code NO} type of caching causes direct rendering of the widget.
 * {@code ONE} - only the widget itself is cached into the {@code cache}
 * context, its children are painted separately;
 * {@code BRANCH} - the widget with its whole hierarchy is cached into the one
 * {@code cache} context.
 * <p>
 * Caching is skipped until the widget has been painted directly
 * {@link #getCacheLag() cacheLag} times after the last cache invalidation.
 *
 * @see RenderCache
 */
public class WidgetRenderer {
    
    /** The size limit above which a warning about a too large cache context
     * is logged in debug mode.
     */
    static int LARGE_CACHE_CTX = 1024;
    
    private Widget me;
    private boolean isRegion;
    private PaintDebug debug;
    private PaintProcessor preProcessor;
    private PaintProcessor postProcessor;
    
    private G2DCache cache;
    private RenderCache.Type type = RenderCache.Type.NO;
    private RenderCache.Mode mode = RenderCache.Mode.PERSISTENT;
    
    private int noCacheTicks = 0;
    private int cacheLag = 0;
    boolean cacheInvalid = true;
    
    /**
     * Constructor
     * @param me the widget to be rendered
     */
    public WidgetRenderer(Widget me) {
        this.me = me;
        if (me instanceof Region) {
            isRegion = true;
        }
    }
    
    /* Configuration */

    /**
     * Init the widget renderer by the settings from the {@code cfg JSON
     * object}
     *
     * @param cfg
     */
    public void setup(JMObject<JMNode> cfg) {
        // Cache options are read only when the G2D cache config flag is active. An unparsable type
        // or mode logs a warning and keeps the previous value.
        if (Flag.G2D_CACHE.isConfigActive()) { 
            // project cache type
            if (cfg.contains("cache")) {
                String cacheType = cfg.getString("cache", null);
                if (cacheType != null) {
                    RenderCache.Type type = RenderCache.Type.parse(cacheType, null);
                    if (type != null) {
                        setCacheType(type);
                    } else {
                        me.warn("Invalid cache type found '"+cacheType+"'");
                    }
                }
            }
            // project cache mode
            if (cfg.contains("cache.mode")) {
                String cacheMode = cfg.getString("cache.mode", null);
                if (cacheMode != null) {
                    RenderCache.Mode mode = RenderCache.Mode.parse(cacheMode, null);
                    if (mode != null) {
                        setCacheMode(mode);
                    } else {
                        me.warn("Invalid cache mode found '"+cacheMode+"'");
                    }
                }
            }
        } else {
            me.warn("Config cache is disabled, skip setup cache options");
        }
    }
    
    public boolean isRegion() {
        return isRegion;
    }

    /**
     * @return the current instance of {@code PaintDebug} controller or {@code null}, if the debug is disabled
     */
    public PaintDebug getDebug() {
        return debug;
    }

    /**
     * @return {@code true} if the debug mode is active for the target widget
     */
    public boolean isDebug() {
        return getDebug() != null;
    }

    /**
     * Enable/disable the internal instance of the debugger for the target
     * widget. If the debugger is disabled, no paint events are sent to the
     * debugger.
     *
     * @param debug on/off the debugger
     */
    public void setDebug(boolean debug) {
        setDebug(debug ? new PaintDebug() : null);
    }

    /**
     * Set up custom or {@code null} (disable) instance of debugger for the
     * target widget
     *
     * @param debug
     */
    public void setDebug(PaintDebug debug) {
        // Comparison is by reference. The cache is invalidated only on a real change, because
        // cached pixels include whatever the debugger painted.
        if (this.debug != debug) {
            this.debug = debug;
            me.invalidateCache();
        }
    }

    /**
     * Custom PaintDebug instance with a filling color, passed as a parameter.
     * If the {@code color} is fully transparent, the debugging is disabled.
     *
     * @param color
     *
     * @see PaintDebug
     */
    public void setDebug(final int color) {
        if (Color.isTransparent(color)) {
            setDebug(null);
        } else {
            // Every widget painted with this debugger gets the same fill colour.
            setDebug(new PaintDebug() {
                // Return the same color for all paintable widgets in the layout
                @Override
                public int getColor(Widget w) {
                    return color;
                }
            });
        }
    }
    
    
    /**
     * @return a renderer helper of a widget.
     */
    public PaintProcessor getPreProcessor() {
        return preProcessor;
    }

    /**
     * Set custom a {@code PaintProcessor} pre-paint helper instance.
     *
     * @param preProcessor
     */
    public void setPreProcessor(PaintProcessor preProcessor) {
        this.preProcessor = preProcessor;
    }

    /**
     * @return a renderer helper of a widget.
     */
    public PaintProcessor getPostProcessor() {
        return postProcessor;
    }

    /**
     * Set custom a {@code PaintProcessor} post-paint helper instance.
     *
     * @param postProcessor
     */
    public void setPostProcessor(PaintProcessor postProcessor) {
        this.postProcessor = postProcessor;
    }
    
    
    public RenderCache.Type getCacheType() {
        return type;
    }

    public void setCacheType(RenderCache.Type type) {
        if (this.type != type) {
            this.type = type;
            invalidateCache();
        }
    }

    public RenderCache.Mode getCacheMode() {
        return mode;
    }

    public void setCacheMode(RenderCache.Mode mode) {
        this.mode = mode;
    }

    public void setNoCache() {
        setCacheType(RenderCache.Type.NO);
    }

    public void setCacheOne() {
        setCacheType(RenderCache.Type.ONE);
    }

    public void setCacheBranch() {
        setCacheType(RenderCache.Type.BRANCH);
    }

    /**
     * Number of direct paint ticks of the widget since the last cache
     * invalidation.
     *
     * @return ticks count
     */
    public int getNoCacheTicks() {
        return noCacheTicks;
    }

    /**
     * Set custom value of the direct paint ticks count.
     *
     * @param noCacheTicks ticks
     */
    public void setNoCacheTicks(int noCacheTicks) {
        this.noCacheTicks = noCacheTicks;
    }
    
    /** Number of direct paint ticks after a cache invalidation before the
     * caching will be activated again.
     * @return paint ticks count for lag off.
     */
    public int getCacheLag() {
        return cacheLag;
    }

    /**
     * Set cache lag value.
     *
     * @param cacheLag
     * @see #getCacheLag()
     */
    public void setCacheLag(int cacheLag) {
        this.cacheLag = cacheLag;
    }

    /**
     * Resets the widget cache and starts to count paint-ticks. If the
     * {@code cacheLag > 0} the widget is painted without cache during this
     * interval. See also {@link #getCacheLag()}.
     *
     */
    public void invalidateCache() {
        // Resetting the ticks restarts the cacheLag countdown.
        noCacheTicks = 0;
        cacheInvalid = true;
    }

    /**
     * @return true if the widget's cache must be re-created <b>before</b>
     * rendering.
     */
    protected boolean isCacheInvalid() {
        // In TRANSIENT mode, or when the stage forces repaint, the cache is rebuilt before every
        // paint whatever cacheInvalid says.
        return cacheInvalid
               // forced transient cache policy
                || mode == RenderCache.Mode.TRANSIENT
                // stage is in full paint mode (devel)
                || Stage.isForceRepaint();
    }
    
    protected G2DCache cacheG2D(int width, int height) {
        // Only a newly created or resized context can trigger the warning, so an unchanged cache
        // does not log on every frame. A 1025x10 context exceeds LARGE_CACHE_CTX and warns in
        // debug mode.
        boolean canWarn = false;
        if (cache == null) {
            cache = G2D.createCache(width, height);
            canWarn = true;
        } else {
            if (cache.width() != width || cache.height() != height) {
                cache = cache.resize(width, height);
                canWarn = true;
            }
        }
        // debug info
        if (canWarn && Flag.DEBUG.isActive() 
                && (width > LARGE_CACHE_CTX || height > LARGE_CACHE_CTX)) {
            Logger.warn("Too large cache context created ["+width+"x"+height+"] for "+me);
        }
        return cache;
    }
    
    /* Rendering */
    
    /**
     * Execute repainting operation for the top-most instances of compounds e.g.
     * stage. Resets the widget's debugger, if any, before painting.
     *
     * @param g2d canvas
     */
    public void repaint(G2D g2d) {
        // The debugger is reset only at this top-level entry. Nested repaints reuse its state.
        PaintDebug dbg = getDebug();
        if (dbg != null) {
            dbg.reset();
        }
        repaint(g2d, dbg);
    }

    /**
     * Execute widget rendering operation with the passed debugger.
     *
     * @param ctx the canvas for rendering
     * @param debug debugger for colorizing
     */
    protected void repaint(G2D ctx, PaintDebug debug) {
        RenderCache.Type ct = getCacheType();
        // project
        if (!Flag.G2D_CACHE.isActive()) {
            ct = RenderCache.Type.NO;
        }
        // ticks
        if (noCacheTicks < getCacheLag()) {
            ct = RenderCache.Type.NO;
        }
        switch (ct) {
            case NO:
                repaintDirect(ctx, 0, 0, true, debug, true);
                break;
            case BRANCH:
                repaintBranch(ctx, debug);
                break;
            case ONE:
                repaintOne(ctx, debug);
                break;
        }
    }

    /**
     * Execute widget direct paint operation (no cache). According to a widget's
     * {@code visible} property and an effective {@code opacity} it can be
     * hidden or made semi-transparent.
     * <p>
     * The methods of widget paint-event cycle are invoked and debugger renders
     * debug/service image for the widget.
     *
     * @param ctx the canvas for rendering
     * @param debug debugger instance
     */
    protected void repaintDirect(G2D ctx, float ox, float oy, boolean applyOpacity, PaintDebug debug, boolean withChildren) {
        final Widget me = this.me;
        // Don't draw invisible widgets 
        if (me.isGraphicVisible()) {
            // Update cache invalidation lag
            ++noCacheTicks;
            // Stats container
            final boolean stats = Stats.isActive();
            if (stats) {
                Stats.paintStart(me);
            }
            // Get working canvas state
            G2DState state = ctx.save();
            // Reset to parent local one 
            state.transform().translate(me.x() + ox, me.y() + oy);
            // Apply Scale-Rotation and other transform to the state
            me.applyTransform(ctx);
            // Definitive opacity
            if (applyOpacity) {
                state.alpha(me.getOpacity());
            } else {
                // Sets opacity to fully opaque when drawing into a cache, and does not multiply
                // it.
                state.setOpacity(1);
            }
            if (preProcessor != null) {
                preProcessor.paint(ctx, me);
            }
            // Start of rendering phase
            me.beforePaint(ctx);
            final boolean paintChildren;
            if (withChildren && hasChildren()) {
                paintChildren = true;
            } else {
                paintChildren = false;
            }
            // Debug mode
            if (debug != null) {
                // In debug mode the debugger paints instead of me.paint, so the widget's own
                // content is not drawn. levelDown/levelUp bracket the children's nesting depth.
                debug.paint(ctx, me);
                // Children highlighting mode
                if (paintChildren) {
                    debug.levelDown();
                    paintChildren(ctx, me, debug);
                    debug.levelUp();
                }
            } else {
                me.paint(ctx);
                if (paintChildren) {
                    paintChildren(ctx, me, null);
                }
            }
            // End of rendering phase
            me.afterPaint(ctx);
            // Post paint hook
            if (postProcessor != null) {
                postProcessor.paint(ctx, me);
            }
            // Finish for the widget: remove positional transform
            ctx.restore();
            // Stats complete
            if (stats) {
                Stats.paintStop(me);
            }
        }
    }

    /**
     * Execute painting of single widget with node's cache processing. Draw
     * the widget from its cache and its children separately.
     *
     * @param ctx the canvas for rendering
     * @param debug debugger instance
     *
     * @see #repaint(G2D)
     */
    protected void repaintOne(G2D ctx, PaintDebug debug) {
        final Widget me = this.me;
        // Don't draw invisible widgets 
        if (me.isGraphicVisible()) {
            // Check cache to be refreshed
            if (isCacheInvalid()) {
                // Resolve cache bounds. The term 'transform' is applied to each
                // point of the original bounds
                Bounds b = me.getGraphicBounds(Widget.GBType.ACTUAL);
                // The bounds are mapped through the widget's transform so the cache covers the
                // scaled or rotated area, not just the untransformed box.
                b.transform(me.transform());
                int w = MathUtils.iceil(b.width());
                int h = MathUtils.iceil(b.height());
                // Check valid cache size
                if (w <= 0 || h <= 0) {
                    return;
                }
                // Get/create cache content
                cache = cacheG2D(w, h);
                cache.setBounds(b);
                // Setup actual state of cache rendering context
                G2D cacheG2D = cache.ctx();
                cacheG2D.start();
                // Save for child transform
                cacheG2D.save();
                // Move canvas bounds relative to the global
                // transform of the widget
                float ox = -b.minX() - me.x(),
                        oy = -b.minY() - me.y();
                // Draw into the widgets cache
                repaintDirect(cacheG2D, ox, oy, false, debug, false);
                cacheG2D.restore();
                // Submit rendering into widgets cache
                cacheG2D.finish();
                // All-O.K. cache is valid
                cacheInvalid = false;
            }
            //============= Paint cache into main render context =============
            // Stats container
            final boolean stats = Stats.isActive();
            if (stats) {
                Stats.paintStart(me);
            }
            // Setup the actual paint state for widget
            ctx.save();
            ctx.getTransform().translate(me.x(), me.y());
            // Draw into the main display context
            paintCached(ctx, me, cache);
            // Check children
            if (hasChildren()) {
                if (debug != null) {
                    debug.levelDown();
                    paintChildren(ctx, me, debug);
                    debug.levelUp();
                } else {
                    paintChildren(ctx, me, null);
                }
            }
            // Restore main context for positioning
            ctx.restore();
            // Stats close
            if (stats) {
                Stats.paintStop(me);
            }
        }
    }

    /**
     * Execute painting of widget as branch with branch caching.
     *
     * @param ctx the canvas for rendering
     * @param debug debugger instance
     *
     * @see #repaint(G2D)
     */
    protected void repaintBranch(G2D ctx, PaintDebug debug) {
        final Widget me = this.me;
        // Don't draw invisible widgets 
        if (me.isGraphicVisible()) {
            // Stats container
            final boolean stats = Stats.isActive();
            if (stats) {
                Stats.paintStart(me);
            }
            // Check cache to be refreshed
            if (isCacheInvalid()) {
                // Resolve cache bounds. The term 'transform' is applied to each
                // point of the original bounds
                Bounds b = me.getGraphicBounds(Widget.GBType.ACTUAL);
                b.transform(me.transform());
                int w = MathUtils.iceil(b.width());
                int h = MathUtils.iceil(b.height());
                // Check valid cache size
                if (w <= 0 || h <= 0) {
                    // Stats.paintStop is called before the early return so that every paintStart
                    // stays paired.
                    if (stats) {
                        Stats.paintStop(me);
                    }
                    return;
                }
                // Get/create cache content
                cache = cacheG2D(w, h);
                cache.setBounds(b);
                // Setup actual state of cache rendering context
                G2D cacheG2D = cache.ctx();
                cacheG2D.start();
                // Save for child transform
                cacheG2D.save();
                // Move canvas bounds relative to the global
                // transform of the widget
                float ox = -b.minX() - me.x(),
                        oy = -b.minY() - me.y();
                // Draw into the widgets cache
                repaintDirect(cacheG2D, ox, oy, false, debug, true);
                cacheG2D.restore();
                // mark the cached area
                if (Flag.DEV.isShowCached()) {
                    MarkerPainter.cross(cacheG2D, 0, 0, w-1, h-1, 0xccffff00, 1);
                }
                // Submit rendering into widgets cache
                cacheG2D.finish();
                // All-O.K. cache is valid
                cacheInvalid = false;
            } // cache is invalid
            //============= Paint cache into main render context =============
            // Setup the actual paint state for widget
            ctx.save();
            ctx.getTransform().translate(me.x(), me.y());
            // Draw into the main display context
            paintCached(ctx, me, cache);
            // Restore main context for positioning and the widget's transform.
            ctx.restore();
            // Stats close
            if (stats) {
                Stats.paintStop(me);
            }
        }
    }

    /**
     * Only Region instances count as parents. paintChildren casts to Region on that basis.
     */
    private boolean hasChildren() {
        return isRegion();
    }

    private void paintCached(G2D ctx, Widget widget, G2DCache cache) {
        Image img = cache.getImage();
        // If the cache has no image, nothing is drawn for the widget.
        if (img != null) {
            widget.applyTransform(ctx);
            G2DState state = ctx.getState();
            state.alpha(widget.getOpacity());
            Bounds b = cache.getBounds();
            ctx.drawImage(img, b.minX(), b.minY());
        }
    }

    private void paintChildren(G2D ctx, Widget parent, PaintDebug dbg) {
        // effective opacity of the parent
        float alpha = ctx.getState().getOpacity();
        // paint children
        PaintDebug debug = (dbg == null) ? PaintDebug.STUB : dbg;
        boolean dbgPropagate = debug.isPropagative();
        Region me = (Region) parent;
        List<? extends Widget> children = me.getChildren();
        // The child list stays locked while every child repaints, including each child's own
        // subtree.
        synchronized (children) {
            int size = children.size();
            for (int i = 0; i < size; ++i) {
                Widget child = children.get(i);
                // Reset opacity to the effective of a parent
                ctx.getState().setOpacity(alpha);
                // A propagative debugger is handed down the whole subtree. Otherwise each child
                // uses its own debugger, which may be null. STUB stands in for a null debugger so
                // isPropagative can be called without a null check.
                child.getRenderer().repaint(ctx, dbgPropagate ? debug : child.getDebug());
            }
        }
    }
    
}
