/*
 * Scales managed children from a fixed base design size to the parent's actual size.
 * layoutChildren divides the parent size by the base size to get a horizontal and a vertical
 * factor, and layoutChild multiplies each child's preferred size and current layout position by
 * them. The base lives in two plain fields until baseProperty() is first called; from then on
 * every read and write goes through the property instead. Preferred size follows the parent's
 * aspect ratio when one is set and the other dimension is known, and the base size otherwise.
 */
package com.bralevo.ngm.uicore.widget.layouts;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.properties.Point2DProperty;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.parents.Region;
import com.bralevo.utils.log.Log;

import java.util.List;

public class ViewPortLayout extends Layout {

    public static final String BASE = "base";

    private float baseWidth;
    private float baseHeight;
    private Point2DProperty base = null;

    public ViewPortLayout() {
        // The default base is 200 by 200.
        setBase(200, 200);
    }

    public ViewPortLayout(float baseWidth, float baseHeight) {
        setBase(baseWidth, baseHeight);
    }

    public ViewPortLayout(IPoint2D base) {
        // A null base leaves both base fields at their default of 0.
        if (base != null) {
            setBase(base);
        }
    }

    @Override
    public void setup(JMObject<JMNode> cfg, ParentWidget owner) {
        // A configured base takes precedence. Otherwise a Region owner's preferred size becomes
        // the base, and any other owner keeps the base already set; both of these cases log a
        // warning.
        if (cfg.contains(BASE)) {
            setBase(JMM.point2D(cfg.get(BASE)));
        } else if (owner instanceof Region) {
            Region region = (Region)owner;
            float pw = region.getPrefWidth();
            float ph = region.getPrefHeight();
            setBase(pw, ph);
            owner.logExternal(this, Log.Level.WARN, "Layout property \"base\" is not set, preferred size [" + pw + "x" + ph + "] will be used");
        } else {
            owner.logExternal(this, Log.Level.WARN, "Property \"base\" is not set for ViewPortLayout, default size will be used (200x200).");
        }
    }

    @Override
    public float computePrefHeight(ParentWidget me, float width) {
        Float ratio = me.getAspectRatio();
        // Example: width 400 with aspect ratio 2 gives 200. An unknown width or a missing ratio
        // gives the base height.
        return width != -1 && ratio != null ? width / ratio : getBaseHeight();
    }

    @Override
    public float computePrefWidth(ParentWidget me, float height) {
        Float ratio = me.getAspectRatio();
        return height != -1 && ratio != null ? ratio * height : getBaseWidth();
    }

    @Override
    public void layoutChildren(ParentWidget me) {
        List<Widget> managed = me.getManagedChildren();
        float ow = getBaseWidth();
        float oh = getBaseHeight();
        // A parent 400 wide with a base width of 200 gives dx = 2.
        float dx = me.width() / ow;
        float dy = me.height() / oh;
        for (int i = 0; i < managed.size(); i++) {
            Widget w = managed.get(i);
            layoutChild(w, ow, oh, dx, dy);
        }
    }

    protected void layoutChild(Widget child, float ow, float oh, float dx, float dy) {
        // Preferred width is requested at the base height and preferred height at the base width,
        // and both results are then scaled.
        float nw = child.prefWidth(oh)*dx;
        float nh = child.prefHeight(ow)*dy;
        // The new position is the child's current layout position scaled by the same factors.
        float nx = child.getLayoutX()*dx;
        float ny = child.getLayoutY()*dy;
        child.resize(nw, nh);
        child.relocate(nx, ny);
    }

    public Point2DProperty baseProperty() {
        // Created on the first call, after which the setters and getters use it instead of the
        // fields.
        return base == null ? base = new Point2DProperty() : base;
    }

    public ViewPortLayout setBase(float width, float height) {
        // Writes go to the fields only while no property exists.
        if (base == null) {
            baseWidth = width;
            baseHeight = height;
        } else {
            base.set(width, height);
        }
        return this;
    }

    public ViewPortLayout setBase(IPoint2D base) {
        return setBase(base.x(), base.y());
    }

    public ViewPortLayout setBaseWidth(float width) {
        setBase(width, getBaseHeight());
        return this;
    }

    public ViewPortLayout setBaseHeight(float height) {
        setBase(getBaseWidth(), height);
        return this;
    }

    public IPoint2D getBase(IPoint2D target) {
        // Fills target, or a new Point2D when target is null, and returns it.
        if (target == null) {
            target = new Point2D();
        }
        if (base == null) {
            target.set(this.baseWidth, this.baseHeight);
        } else {
            target.set(base.getValue());
        }
        return target;
    }

    public IPoint2D getBase() {
        return getBase(null);
    }

    public float getBaseWidth() {
        return base == null ? baseWidth : base.x();
    }

    public float getBaseHeight() {
        return base == null ? baseHeight : base.y();
    }

}
