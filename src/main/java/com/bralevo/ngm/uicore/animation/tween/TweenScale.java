/*
 * Animates the scale of a widget's transform on x and y as a TweenAnimation.Two step. setup reads
 * optional before and after transforms from the "xform.before" and "xform.after" keys, and copy
 * gives the new instance its own copies of them through setProto. When no start value is
 * configured, it defaults to the transform's current scaleX and scaleY, and both multipliers
 * return 1. Each onApply frame can first reset the transform to tBefore, then scales it about the
 * pivot, then concatenates tAfter.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitValue;

public class TweenScale extends TweenAnimation.Two {

    /**
     * Optional base copied over the widget's transform at the start of every frame; when null, the
     * frame builds on whatever transform is current.
     */
    private Transform2D tBefore;
    private Transform2D tAfter;

    public TweenScale() {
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
    public TweenScale copy() {
        return new TweenScale().setProto(this);
    }

    /**
     * Each non-null before/after transform is copied into a fresh Transform2D, so the copy and the
     * prototype never share one instance.
     */
    protected TweenScale setProto(TweenScale proto) {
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
    protected UnitValue getDefaultX() {
        return new UnitValue(transform().scaleX(), Unit.PX);
    }

    @Override
    protected UnitValue getDefaultY() {
        return new UnitValue(transform().scaleY(), Unit.PX);
    }

    @Override
    protected float multiplierX() {
        return 1;
    }

    @Override
    protected float multiplierY() {
        return 1;
    }

    @Override
    protected void onApply(IPoint2D value) {
        Transform2D t = transform();
        if (tBefore != null) {
            t.set(tBefore);
        }
        // Multiplying by the sign of m00 and m11 keeps an existing mirror: if m00 is -2 and
        // value.x is 1.5, x is scaled to -1.5. If m00 is 0, signum yields 0, so the x target
        // becomes 0 whatever the value.
        t.scaleTo(value.x() * Math.signum(t.m00()), value.y() * Math.signum(t.m11()), pivotX(), pivotY());
        if (tAfter != null) {
            t.concatenate(tAfter, 0, 0);
        }
    }
}
