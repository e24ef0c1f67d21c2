package com.bralevo.ngm.uicore.animation;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.JMValue;
import com.bralevo.ngm.uicore.project.Animations;
import com.bralevo.utils.log.Logger;

/**
 * Maps the progress of an animation's time (0 to 1) to the progress of its value. The named
 * instances and the configurable types are registered in {@link Animations}.
 */
public abstract class Interpolator {

    /** Keeps the value at its start. */
    public static final Interpolator NOOP = new Interpolator() {
        @Override
        public float interpolateForward(float t) {
            return 0;
        }
    };

    public static final Interpolator LINEAR = new Interpolator() {
        @Override
        public float interpolateForward(float t) {
            return t;
        }
    };

    public static final Interpolator EASE_IN = new Accelerate(3, Mode.IN);
    public static final Interpolator EASE_OUT = new Accelerate(3, Mode.OUT);
    public static final Interpolator EASE_INOUT = new Accelerate(3, Mode.INOUT);

    public static final Interpolator ANTICIPATE_IN = new Anticipate(2, Mode.IN);
    public static final Interpolator ANTICIPATE_OUT = new Anticipate(2, Mode.OUT);
    public static final Interpolator ANTICIPATE_INOUT = new Anticipate(2, Mode.INOUT);

    public static final Interpolator BOUNCE_IN = new Bounce(Mode.IN);
    public static final Interpolator BOUNCE_OUT = new Bounce(Mode.OUT);
    public static final Interpolator BOUNCE_INOUT = new Bounce(Mode.INOUT);

    public static final Interpolator ELASTIC_IN = new Elastic(Mode.IN);
    public static final Interpolator ELASTIC_OUT = new Elastic(Mode.OUT);
    public static final Interpolator ELASTIC_INOUT = new Elastic(Mode.INOUT);

    public static final Interpolator CYCLE_1 = new Cycle(1);
    public static final Interpolator CYCLE_2 = new Cycle(2);
    public static final Interpolator CYCLE_3 = new Cycle(3);
    public static final Interpolator CYCLE_4 = new Cycle(4);
    public static final Interpolator CYCLE_5 = new Cycle(5);
    public static final Interpolator CYCLE_6 = new Cycle(6);
    public static final Interpolator CYCLE_7 = new Cycle(7);
    public static final Interpolator CYCLE_8 = new Cycle(8);
    public static final Interpolator CYCLE_9 = new Cycle(9);
    public static final Interpolator CYCLE_10 = new Cycle(10);

    /** Which end an easing works at: the start (IN), the end (OUT) or both. */
    public enum Mode {
        IN, OUT, INOUT
    }

    /** The value progress for time progress t, both in [0, 1] (overshoots allowed). */
    public abstract float interpolateForward(float t);

    /** The value progress at time progress t (null counts as the end). */
    public float interpolate(Float t) {
        return interpolateForward(t == null ? 1f : t);
    }

    /** The value from start over range at time dt of the duration t. */
    public float interpolate(float start, float range, float dt, float t) {
        return start + range * (t == 0 ? 1 : interpolateForward(Math.min(1, dt / t)));
    }

    /** Sets the parameters of a configurable type. */
    public void setup(JMObject<JMNode> cfg) {
    }

    /** An easing f applied at one end, the other or both, from its "in" form. */
    private abstract static class Eased extends Interpolator {
        protected Mode mode = Mode.IN;

        protected abstract float in(float t);

        @Override
        public float interpolateForward(float t) {
            switch (mode) {
                case OUT:
                    return 1 - in(1 - t);
                case INOUT:
                    return t < 0.5f ? in(2 * t) / 2 : 1 - in(2 - 2 * t) / 2;
                default:
                    return in(t);
            }
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            if (cfg.contains("mode")) {
                mode = Mode.valueOf(cfg.getString("mode").toUpperCase(java.util.Locale.ROOT));
            }
        }
    }

    /** A power easing: t to the factor (3: cubic). */
    public static class Accelerate extends Eased {
        private float factor = 2;

        public Accelerate() {
        }

        public Accelerate(float factor, Mode mode) {
            this.factor = factor;
            this.mode = mode;
        }

        @Override
        protected float in(float t) {
            return (float) Math.pow(t, factor);
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            factor = cfg.getFloat("factor", factor);
        }
    }

    /** Backs off first, by the tension, then goes forward. */
    public static class Anticipate extends Eased {
        private float tension = 2;

        public Anticipate() {
        }

        public Anticipate(float tension, Mode mode) {
            this.tension = tension;
            this.mode = mode;
        }

        @Override
        protected float in(float t) {
            return t * t * ((tension + 1) * t - tension);
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            tension = cfg.getFloat("tension", tension);
        }
    }

    /** Bounces at the end like a dropped ball (in its OUT form). */
    public static class Bounce extends Eased {

        public Bounce() {
        }

        public Bounce(Mode mode) {
            this.mode = mode;
        }

        @Override
        protected float in(float t) {
            return 1 - out(1 - t);
        }

        private static float out(float t) {
            if (t < 1 / 2.75f) {
                return 7.5625f * t * t;
            } else if (t < 2 / 2.75f) {
                t -= 1.5f / 2.75f;
                return 7.5625f * t * t + 0.75f;
            } else if (t < 2.5f / 2.75f) {
                t -= 2.25f / 2.75f;
                return 7.5625f * t * t + 0.9375f;
            }
            t -= 2.625f / 2.75f;
            return 7.5625f * t * t + 0.984375f;
        }
    }

    /** Swings past the end and settles like a spring. */
    public static class Elastic extends Eased {
        private float period = 0.3f;

        public Elastic() {
        }

        public Elastic(Mode mode) {
            this.mode = mode;
        }

        @Override
        protected float in(float t) {
            if (t == 0 || t == 1) {
                return t;
            }
            float s = period / 4;
            t -= 1;
            return (float) (-Math.pow(2, 10 * t) * Math.sin((t - s) * (2 * Math.PI) / period));
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            super.setup(cfg);
            period = cfg.getFloat("period", period);
        }
    }

    /** Goes to the end and back the given number of times (a sine wave). */
    public static class Cycle extends Interpolator {
        private float cycles = 1;

        public Cycle() {
        }

        public Cycle(float cycles) {
            this.cycles = cycles;
        }

        @Override
        public float interpolateForward(float t) {
            return (float) Math.sin(2 * Math.PI * cycles * t);
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            cycles = cfg.getFloat("cycles", cycles);
        }
    }

    /** One interpolator for the first half of the time and another for the second. */
    public static class InOut extends Interpolator {
        private Interpolator in = LINEAR;
        private Interpolator out = LINEAR;

        @Override
        public float interpolateForward(float t) {
            return t < 0.5f ? in.interpolateForward(2 * t) / 2 : 0.5f + out.interpolateForward(2 * t - 1) / 2;
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            if (cfg.contains("in")) {
                in = Animations.getInterpolator(cfg.<JMNode>get("in"));
            }
            if (cfg.contains("out")) {
                out = Animations.getInterpolator(cfg.<JMNode>get("out"));
            }
        }
    }

    /** Another interpolator whose values are logged (to trace an animation). */
    public static class Trace extends Interpolator {
        private Interpolator target = LINEAR;

        @Override
        public float interpolateForward(float t) {
            float v = target.interpolateForward(t);
            Logger.debug("[Interpolator.Trace] " + t + " -> " + v);
            return v;
        }

        @Override
        public void setup(JMObject<JMNode> cfg) {
            if (cfg.contains("target")) {
                target = Animations.getInterpolator(cfg.<JMNode>get("target"));
            }
        }
    }

    /** Values at even steps of the time, joined linearly: [0, 1, 0.5] rises, then falls half way. */
    public static class Set extends Interpolator {
        private final float[] values;

        public Set(JMArray<JMNode> cfg) {
            values = new float[cfg.size()];
            int i = 0;
            for (JMNode n : cfg) {
                values[i++] = ((JMValue) n).asFloat(0f);
            }
        }

        @Override
        public float interpolateForward(float t) {
            if (values.length == 0) {
                return t;
            }
            if (values.length == 1 || t <= 0) {
                return values[0];
            }
            if (t >= 1) {
                return values[values.length - 1];
            }
            float pos = t * (values.length - 1);
            int i = (int) pos;
            float f = pos - i;
            return values[i] + (values[i + 1] - values[i]) * f;
        }
    }
}
