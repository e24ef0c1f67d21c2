package com.bralevo.ngm.uicore.common;

/**
 * A unit of a {@link UnitValue}: lengths (px, em, %), times (ms, s) and angles (rad, deg).
 * Each kind converts through its base unit (px, ms, rad). The multiplier is the reference a
 * relative unit stands for (font size for em, the whole for %); a percent is read as a ratio of
 * it, so 50% of a whole of 1 is 0.5.
 */
public interface Unit {

    enum Type {LENGTH, TIME, ANGLE}

    Length PX = Length.PX;
    Length EM = Length.EM;
    Length PERCENT = Length.PERCENT;
    Time MS = Time.MS;
    Time S = Time.S;
    Angle RAD = Angle.RAD;
    Angle DEG = Angle.DEG;

    Type getType();

    String getTitle();

    /** This value in the kind's base unit. */
    float toBase(float value, float multiplier);

    /** A value in the kind's base unit, in this unit. */
    float fromBase(float value, float multiplier);

    /**
     * Converts value from this unit to the unit to. Units of another kind leave the value as it is.
     */
    default float convert(Unit to, float value, float multiplier) {
        if (to == null || getType() != to.getType()) {
            return value;
        }
        return to.fromBase(toBase(value, multiplier), multiplier);
    }

    enum Length implements Unit {
        PX("px"), EM("em"), PERCENT("%");

        private final String title;

        Length(String title) {
            this.title = title;
        }

        @Override
        public Type getType() {
            return Type.LENGTH;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public float toBase(float value, float multiplier) {
            switch (this) {
                case EM:
                    return value * multiplier;
                case PERCENT:
                    return value / 100f * multiplier;
                default:
                    return value;
            }
        }

        @Override
        public float fromBase(float value, float multiplier) {
            return this == PX || multiplier == 0 ? value : value / multiplier;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    enum Time implements Unit {
        MS("ms", 1f), S("s", 1000f);

        private final String title;
        private final float factor;

        Time(String title, float factor) {
            this.title = title;
            this.factor = factor;
        }

        @Override
        public Type getType() {
            return Type.TIME;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public float toBase(float value, float multiplier) {
            return value * factor;
        }

        @Override
        public float fromBase(float value, float multiplier) {
            return value / factor;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    enum Angle implements Unit {
        RAD("rad", 1f), DEG("deg", (float) (Math.PI / 180d));

        private final String title;
        private final float factor;

        Angle(String title, float factor) {
            this.title = title;
            this.factor = factor;
        }

        @Override
        public Type getType() {
            return Type.ANGLE;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public float toBase(float value, float multiplier) {
            return value * factor;
        }

        @Override
        public float fromBase(float value, float multiplier) {
            return value / factor;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    final class Helper {
        private Helper() {
        }

        static final Unit[] ALL = {Length.PX, Length.EM, Length.PERCENT, Time.MS, Time.S, Angle.RAD, Angle.DEG};
    }

    /**
     * The unit titled text (case and surrounding spaces ignored), or dflt.
     */
    static Unit parse(String text, Unit dflt) {
        if (text != null) {
            String t = text.trim().toLowerCase();
            for (Unit u : Helper.ALL) {
                if (u.getTitle().equals(t)) {
                    return u;
                }
            }
        }
        return dflt;
    }
}
