/*
 * Applies a fixed transform to the widget at once rather than over time: duration() is 0, and
 * createAnimation wraps a Runnable in an Animation.Action that copies the stored transform into
 * the widget's transform. The stored transform is set from the "xform" config or from
 * setTransform, which copies values into the owned instance.
 */
package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.common.Transform2D;

/**
 * Sets current widget's transform to given
 */
public class TweenSetTransform extends TweenAnimation {

    private Transform2D transform = new Transform2D();
    private Runnable action;

    public TweenSetTransform() {
    }

    /**
     * Unlike setTransform, this constructor keeps the given object itself, so later changes to
     * that object alter what gets applied.
     */
    public TweenSetTransform(Transform2D transform) {
        this.transform = transform;
    }

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("xform")) {
            transform.setup(cfg.get("xform"));
        }
    }

    @Override
    public TweenSetTransform copy() {
        return new TweenSetTransform().setProto(this);
    }

    protected TweenSetTransform setProto(TweenSetTransform proto) {
        super.setProto(proto);
        setTransform(proto.getTransform());
        return this;
    }

    public Transform2D getTransform() {
        return transform;
    }

    public void setTransform(Transform2D transform) {
        this.transform.set(transform);
    }

    @Override
    protected Animation createAnimation() {
        return new Animation.Action(getAction());
    }

    @Override
    protected float duration() {
        return 0f;
    }

    /**
     * The Runnable is created on first use and reused after that. It calls getWidget and
     * getTransform each time it runs, so it always applies the current transform to the current
     * widget.
     */
    protected Runnable getAction() {
        if (action == null) {
            action = new Runnable() {
                @Override
                public void run() {
                    getWidget().transform().set(getTransform());
                }
            };
        }
        return action;
    }

}
