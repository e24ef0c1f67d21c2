package com.bralevo.ngm.uicore.animation.tween;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.animation.Interpolator;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.common.Transform2D;
import com.bralevo.ngm.uicore.common.Unit;
import com.bralevo.ngm.uicore.common.UnitPoint;
import com.bralevo.ngm.uicore.common.UnitValue;
import com.bralevo.ngm.uicore.project.Animations;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

/**
 * A configured animation of a widget (the "animations" of the config): a prototype that builds a
 * running {@link Animation} for the widget it is applied to. Tweens inside a {@link TweenSet}
 * take their widget (and a percent duration) from the set.
 */
public abstract class TweenAnimation {

    protected static final Log log = Logger.getLogger(TweenAnimation.class);

    /** The set this tween is built in, while it builds. */
    protected TweenAnimation parent;
    private Widget widget;
    private UnitPoint pivot = new UnitPoint(UnitValue.PX_ZERO, UnitValue.PX_ZERO);

    /** Config: "pivot" (a point in px or % of the widget). */
    public void setup(JMObject<JMNode> cfg) {
        if (cfg.contains("pivot")) {
            pivot = new UnitPoint(cfg.getString("pivot"));
        }
    }

    /** A new tween configured like this one. */
    public abstract TweenAnimation copy();

    protected TweenAnimation setProto(TweenAnimation proto) {
        pivot = proto.pivot;
        return this;
    }

    /** The running animation of this tween for the widget. */
    public Animation createAnimation(Widget widget) {
        this.widget = widget;
        this.parent = null;
        return createAnimation();
    }

    /** The running animation of this tween as a part of the set, on the set's widget. */
    public Animation createAnimation(TweenAnimation parent) {
        this.parent = parent;
        this.widget = parent.getWidget();
        return createAnimation();
    }

    protected abstract Animation createAnimation();

    /** The duration in ms. */
    protected abstract float duration();

    protected Widget getWidget() {
        return widget;
    }

    /** The transform of the widget the tween runs on. */
    protected Transform2D transform() {
        return getWidget().transform();
    }

    /** The pivot resolved against the widget's size. */
    protected float pivotX() {
        return pivot.x().value(0, getWidget().width(), Unit.PX);
    }

    protected float pivotY() {
        return pivot.y().value(0, getWidget().height(), Unit.PX);
    }

    /** The unit a value without one is read in. */
    protected Unit configUnit() {
        return Unit.PX;
    }

    /**
     * Interpolated over a duration. Config: "duration" (ms, s or % of the parent set),
     * "interpolator" (a name, an array or an object).
     */
    public abstract static class Interped extends TweenAnimation {
        private UnitValue duration = new UnitValue(1000f, Unit.MS);
        private Interpolator interpolator = Interpolator.LINEAR;

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("duration")) {
                duration = UnitValue.parse(cfg.getString("duration"), Unit.MS);
            }
            if (cfg.contains("interpolator")) {
                Interpolator i = Animations.getInterpolator(cfg.<JMNode>get("interpolator"));
                if (i != null) {
                    interpolator = i;
                }
            }
        }

        @Override
        protected TweenAnimation setProto(TweenAnimation proto) {
            super.setProto(proto);
            if (proto instanceof Interped) {
                duration = ((Interped) proto).duration;
                interpolator = ((Interped) proto).interpolator;
            }
            return this;
        }

        @Override
        protected float duration() {
            if (Unit.PERCENT.equals(duration.getUnit())) {
                return parent != null ? parent.duration() * duration.value(0f, Unit.PERCENT) : 0;
            }
            return duration.value(0f, Unit.MS);
        }

        protected Interpolator getInterpolator() {
            return interpolator;
        }
    }

    /**
     * Takes one value ("from", "to": numbers in the config unit, or % of {@link #multiplier()})
     * and applies it by {@link #onApply(float)}. A missing "from" starts at the default value.
     */
    public abstract static class One extends Interped {
        private UnitValue from;
        private UnitValue to = UnitValue.PX_ZERO;

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("from")) {
                from = UnitValue.parse(cfg.getString("from"), configUnit());
            }
            if (cfg.contains("to")) {
                to = UnitValue.parse(cfg.getString("to"), configUnit());
            }
        }

        @Override
        protected TweenAnimation setProto(TweenAnimation proto) {
            super.setProto(proto);
            if (proto instanceof One) {
                from = ((One) proto).from;
                to = ((One) proto).to;
            }
            return this;
        }

        /** What a percent value is a percent of. */
        protected float multiplier() {
            return 1;
        }

        protected UnitValue getDefaultValue() {
            return new UnitValue(0f, configUnit());
        }

        protected void onInit(Animation.One animation, float time) {
        }

        protected abstract void onApply(float value);

        protected void onFinish(Animation.One animation, float time) {
        }

        private float resolve(UnitValue v) {
            return v.value(0, multiplier(), configUnit());
        }

        @Override
        protected Animation createAnimation() {
            return new Animation.One(new Animation.Value() {
                @Override
                public void set(float value) {
                    onApply(value);
                }
            }) {
                @Override
                protected void init(float time) {
                    super.init(time);
                    onInit(this, time);
                    from(resolve(from != null ? from : getDefaultValue()));
                    to(resolve(to));
                }

                @Override
                protected float apply(float time) {
                    float left = super.apply(time);
                    if (left <= 0) {
                        onFinish(this, time);
                    }
                    return left;
                }
            }.using(getInterpolator()).in(duration());
        }
    }

    /**
     * Takes a point ("from", "to": "x y" in the config unit, or % of the multipliers) and applies
     * it by {@link #onApply(IPoint2D)}. A missing "from" starts at the default point.
     */
    public abstract static class Two extends Interped {
        private UnitPoint from;
        private UnitPoint to = new UnitPoint(UnitValue.PX_ZERO, UnitValue.PX_ZERO);

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            if (cfg.contains("from")) {
                from = new UnitPoint(cfg.getString("from"));
            }
            if (cfg.contains("to")) {
                to = new UnitPoint(cfg.getString("to"));
            }
        }

        @Override
        protected TweenAnimation setProto(TweenAnimation proto) {
            super.setProto(proto);
            if (proto instanceof Two) {
                from = ((Two) proto).from;
                to = ((Two) proto).to;
            }
            return this;
        }

        protected abstract float multiplierX();

        protected abstract float multiplierY();

        protected abstract UnitValue getDefaultX();

        protected abstract UnitValue getDefaultY();

        protected abstract void onApply(IPoint2D value);

        @Override
        protected Animation createAnimation() {
            return new Animation.Two(new Animation.ValueXY() {
                @Override
                public void set(IPoint2D value) {
                    onApply(value);
                }
            }) {
                @Override
                protected void init(float time) {
                    super.init(time);
                    UnitValue fx = from != null ? from.x() : getDefaultX();
                    UnitValue fy = from != null ? from.y() : getDefaultY();
                    from(fx.value(0, multiplierX(), configUnit()), fy.value(0, multiplierY(), configUnit()));
                    to(to.x().value(0, multiplierX(), configUnit()), to.y().value(0, multiplierY(), configUnit()));
                }
            }.using(getInterpolator()).in(duration());
        }
    }
}
