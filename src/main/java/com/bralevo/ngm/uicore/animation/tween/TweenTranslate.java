/*
 * Moves a widget's transform translation on x and y as a two-value tween. When no start value is
 * configured, it defaults to the current tx and ty. The multipliers are the widget's current width
 * and height, read each time they are requested. Optional before and after transforms come from
 * the "xform.before" and "xform.after" keys, and copy gives the new instance its own copies. Each
 * onApply frame can reset the transform to tBefore, then calls translateTo about the pivot, then
 * concatenates tAfter.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;

public class TweenTranslate extends TweenAnimation.Two {

    private Transform2D tBefore;
    private Transform2D tAfter;

    public TweenTranslate() {
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("xform.before")) {
            tBefore = new Transform2D();
            tBefore.setup(cfg.get("xform.before"));
        }
        if (cfg.contains("xform.after")) {
            tAfter = new Transform2D();
            tAfter.setup(cfg.get("xform.after"));
        }
    }

    @Override
    public TweenTranslate copy() {
        return new TweenTranslate().setProto(this);
    }

    /**
     * Each non-null before/after transform is copied into a new Transform2D, so the copy shares no
     * transform instance with the prototype.
     */
    protected TweenTranslate setProto(TweenTranslate proto) {
        super.setProto(proto);
        if (proto.tBefore != null) {
            tBefore = new Transform2D();
            tBefore.set(proto.tBefore);
        }
        if (proto.tAfter != null) {
            tAfter = new Transform2D();
            tAfter.set(proto.tAfter);
        }
        return this;
    }

    @Override
    protected UnitValue getDefaultY() {
        return new UnitValue(transform().ty(), Unit.PX);
    }

    @Override
    protected float multiplierX() {
        // Read from the widget on every call, so a resize changes the multiplier for later uses.
        return getWidget().width();
    }

    @Override
    protected float multiplierY() {
        return getWidget().height();
    }

    @Override
    protected UnitValue getDefaultX() {
        return new UnitValue(transform().tx(), Unit.PX);
    }

    @Override
    protected void onApply(IPoint2D value) {
        Transform2D t = transform();
        // With tBefore set, every frame starts from the same base, so the result depends only on
        // the current value.
        if (tBefore != null) {
            t.set(tBefore);
        }
        t.translateTo(value.x(), value.y(), pivotX(), pivotY());
        // tAfter is concatenated at origin 0,0 after the translation, not at the tween pivot.
        if (tAfter != null) {
            t.concatenate(tAfter, 0, 0);
        }
    }
}
