/*
 * Animates the shear of a widget's transform on x and y as a two-value tween. When no start value
 * is configured, it defaults to the transform's current shearX and shearY, and both multipliers
 * return 1. Optional before and after transforms come from the "xform.before" and "xform.after"
 * keys, and copy gives the new instance its own copies through setProto. Each onApply frame can
 * reset the transform to tBefore, then calls setShear about the pivot, then concatenates tAfter.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;

public class TweenShear extends TweenAnimation.Two {

    private Transform2D tBefore;
    private Transform2D tAfter;

    public TweenShear() {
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
    public TweenShear copy() {
        return new TweenShear().setProto(this);
    }

    /**
     * Each non-null before/after transform is copied into a new Transform2D, so edits to the
     * prototype's transforms do not reach the copy.
     */
    protected TweenShear setProto(TweenShear proto) {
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

    /**
     * Defaulting to the current shear lets a tween with no configured start continue from the
     * widget's present state.
     */
    @Override
    protected UnitValue getDefaultX() {
        return new UnitValue(transform().shearX(), Unit.PX);
    }

    @Override
    protected UnitValue getDefaultY() {
        return new UnitValue(transform().shearY(), Unit.PX);
    }

    @Override
    protected float multiplierX() {
        return 1f;
    }

    @Override
    protected float multiplierY() {
        return 1f;
    }

    @Override
    protected void onApply(IPoint2D value) {
        Transform2D t = transform();
        // With tBefore set, every frame starts from the same base, so the result depends only on
        // the current value and not on earlier frames.
        if (tBefore != null) {
            t.set(tBefore);
        }
        t.setShear(value.x(), value.y(), pivotX(), pivotY());
        // tAfter is concatenated with origin 0,0, not the tween pivot, and only after the shear
        // has been applied.
        if (tAfter != null) {
            t.concatenate(tAfter, 0, 0);
        }
    }
}
