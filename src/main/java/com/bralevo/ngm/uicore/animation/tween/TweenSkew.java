/*
 * Animates the skew of a widget's transform on x and y as a two-value tween measured in radians.
 * When no start value is configured, it defaults to the transform's current skewX and skewY.
 * Optional before and after transforms come from the "xform.before" and "xform.after" keys, and
 * copy gives the new instance its own copies through setProto. Each onApply frame can reset the
 * transform to tBefore, then calls setSkew about the pivot, then concatenates tAfter.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;

public class TweenSkew extends TweenAnimation.Two {

    private Transform2D tBefore;
    private Transform2D tAfter;

    public TweenSkew() {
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
    public TweenSkew copy() {
        return new TweenSkew().setProto(this);
    }

    /**
     * Each non-null before/after transform is copied into a new Transform2D, so the copy and the
     * prototype do not share instances.
     */
    protected TweenSkew setProto(TweenSkew proto) {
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
     * Reports radians as the config unit, matching the Unit.RAD used by the default start values
     * below.
     */
    @Override
    protected Unit configUnit() {
        return Unit.RAD;
    }

    @Override
    protected UnitValue getDefaultX() {
        return new UnitValue(transform().skewX(), Unit.RAD);
    }

    @Override
    protected UnitValue getDefaultY() {
        return new UnitValue(transform().skewY(), Unit.RAD);
    }

    @Override
    protected float multiplierX() {
        // 6.2831855 is 2π as a float, one full turn in radians; the y axis uses the same value.
        return 6.2831855f;
    }

    @Override
    protected float multiplierY() {
        return 6.2831855f;
    }

    @Override
    protected void onApply(IPoint2D value) {
        Transform2D t = transform();
        // When tBefore is set, each frame starts from that base instead of the previous frame's
        // result.
        if (tBefore != null) {
            t.set(tBefore);
        }
        // The skew is set about the pivot before tAfter is concatenated at origin 0,0.
        t.setSkew(value.x(), value.y(), pivotX(), pivotY());
        if (tAfter != null) {
            t.concatenate(tAfter, 0, 0);
        }
    }
}
