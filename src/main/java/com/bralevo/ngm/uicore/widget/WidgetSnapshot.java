package com.bralevo.ngm.uicore.widget;

import com.bralevo.ngm.uicore.common.Bounds;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.graphic.G2DCache;
import com.bralevo.ngm.uicore.utils.tracking.Stats;
import com.bralevo.utils.MathUtils;

/** Widget snapshot gives cache of a widget with its children and following
 * transform.
 * The snapshot maintains an instance of {@code cache} and reuses it for
 * following snapshots.
 */
public class WidgetSnapshot {
    
    private G2DCache cache;
    
    public G2DCache take(Widget widget) {
        // These bounds are the untransformed ACTUAL bounds. Pass explicit bounds to cover a
        // transformed area.
        Bounds bounds = widget.getGraphicBounds(Widget.GBType.ACTUAL);
        return take(widget, bounds);
    }
    
    public G2DCache take(Widget widget, Bounds b){
        // Render
        int w = MathUtils.iceil(b.width());
        int h = MathUtils.iceil(b.height());
        // With empty bounds nothing is rendered, and the cache from the previous take is returned,
        // which is null if none was ever taken.
        if (w > 0 && h > 0) {
            // Get/create cache content
            cache = cacheG2D(w, h);
            cache.setBounds(b);
            // Setup actual state of cache rendering context
            G2D g2d = cache.ctx();
            g2d.start();
            // Save for child transform
            g2d.save();
            // Move canvas bounds relative to the global
            // transform of the widget
            g2d.getTransform().translate(snapPos(widget, -b.minX()), snapPos(widget, -b.minY()));
            Stats.isActive();
            // Draw into the widgets cache
            widget.repaint(g2d);
            g2d.restore();
            // Submit rendering into widgets cache
            g2d.finish();
        }
        return cache;
    }
    
    protected float snapPos(Widget w, float val) {
        return w.isSnapToPixel() ? MathUtils.round(val) : val;
    }
    
    protected G2DCache cacheG2D(int width, int height) {
        if (cache == null) {
            cache = G2D.createCache(width, height);
        } else {
            // Resize is called on every take, even when the size is unchanged.
            cache = cache.resize(width, height);
        }
        return cache;
    }
}
