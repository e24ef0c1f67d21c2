/*
 * Names five ways a texture is laid along one axis, each with a lowercase text name and a small
 * integer code, and XY pairs one per axis. Repetition.parse matches a trimmed, lowercased name or
 * returns the caller's default; XY.parse splits on a hyphen and resolves each part through it.
 * XY.toString writes one name when both axes agree and an x-y pair otherwise, which XY.parse reads
 * back to the same constant.
 */
package com.bralevo.ngm.uicore.graphic.fill;

/**
 * Background texture mapping modes, which is similar to CSS background-repeat.
 */
public enum Repetition {
    ONE("one", 0), STRETCH("stretch", 1), REPEAT("repeat", 2), SPACE("space", 3), ROUND("round", 4);

    private String name;
    private int mask;

    private Repetition(String name, int mask) {
        this.name = name;
        this.mask = mask;
    }

    public String getName() {
        return name;
    }

    public int toInt() {
        return mask;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Matching is exact after trimming and lowercasing, so " Repeat " gives REPEAT; with no match
     * deflt is returned, even when null.
     */
    public static Repetition parse(String text, Repetition deflt) {
        String trm = text.trim().toLowerCase();
        for (Repetition repetition : values())
            if (repetition.getName().equals(trm))
                return repetition;
        return deflt;
    }

    /**
     * All 25 ordered pairs of the five modes are declared, same-mode pairs first, so a loop over
     * values() finds a match for any two non-null modes.
     */
    public static enum XY {
        ONE(Repetition.ONE, Repetition.ONE),
        STRETCH(Repetition.STRETCH, Repetition.STRETCH),
        REPEAT(Repetition.REPEAT, Repetition.REPEAT),
        SPACE(Repetition.SPACE, Repetition.SPACE),
        ROUND(Repetition.ROUND, Repetition.ROUND),
        ONE_STRETCH(Repetition.ONE, Repetition.STRETCH),
        ONE_REPEAT(Repetition.ONE, Repetition.REPEAT),
        ONE_SPACE(Repetition.ONE, Repetition.SPACE),
        ONE_ROUND(Repetition.ONE, Repetition.ROUND),
        REPEAT_ONE(Repetition.REPEAT, Repetition.ONE),
        REPEAT_STRETCH(Repetition.REPEAT, Repetition.STRETCH),
        REPEAT_SPACE(Repetition.REPEAT, Repetition.SPACE),
        REPEAT_ROUND(Repetition.REPEAT, Repetition.ROUND),
        STRETCH_ONE(Repetition.STRETCH, Repetition.ONE),
        STRETCH_REPEAT(Repetition.STRETCH, Repetition.REPEAT),
        STRETCH_SPACE(Repetition.STRETCH, Repetition.SPACE),
        STRETCH_ROUND(Repetition.STRETCH, Repetition.ROUND),
        SPACE_ONE(Repetition.SPACE, Repetition.ONE),
        SPACE_STRETCH(Repetition.SPACE, Repetition.STRETCH),
        SPACE_REPEAT(Repetition.SPACE, Repetition.REPEAT),
        SPACE_ROUND(Repetition.SPACE, Repetition.ROUND),
        ROUND_ONE(Repetition.ROUND, Repetition.ONE),
        ROUND_STRETCH(Repetition.ROUND, Repetition.STRETCH),
        ROUND_REPEAT(Repetition.ROUND, Repetition.REPEAT),
        ROUND_SPACE(Repetition.ROUND, Repetition.SPACE),;

        private final Repetition xMode, yMode;
        private final int mask;

        private XY(Repetition xMode, Repetition yMode) {
            this.xMode = xMode;
            this.yMode = yMode;
            // For example, REPEAT_SPACE gives (2 << 3) | 3 = 19.
            mask = (xMode.toInt() << 3) | yMode.toInt();
        }

        public Repetition x() {
            return xMode;
        }

        public Repetition y() {
            return yMode;
        }

        public static XY parse(String text, XY deflt) {
            XY r = null;
            String[] tokens = text.trim().toLowerCase().split("-");
            Repetition dx = deflt == null ? null : deflt.x(),
                    dy = deflt == null ? null : deflt.y();
            // One token names both axes; an unknown token falls back to the x mode of deflt, so
            // "foo" with deflt ONE_REPEAT yields ONE.
            if (tokens.length == 1) {
                Repetition pr = Repetition.parse(tokens[0], dx);
                if (pr == null) return r;
                for (XY xys : values())
                    if (pr == xys.x() && pr == xys.y()) {
                        r = xys;
                        return r;
                    }
            } else if (tokens.length == 2) {
                // Each half falls back on its own axis, so "foo-space" with deflt REPEAT_ONE gives
                // REPEAT_SPACE, and "repeat-repeat" gives REPEAT.
                Repetition x = Repetition.parse(tokens[0], deflt == null ? null : dx);
                Repetition y = Repetition.parse(tokens[1], deflt == null ? null : dy);
                if (x == null || y == null) return r;
                for (XY xy : values())
                    if (xy.x() == x && xy.y() == y) {
                        r = xy;
                        return r;
                    }
            }
            // Reached for any other token count, such as "a-b-c", returning deflt unchanged.
            r = deflt;
            return r;
        }

        public static XY valueOf(Repetition rx, Repetition ry) {
            for (XY v : values())
                if (v.x() == rx && v.y() == ry)
                    return v;
            // Every non-null pair has a constant, so this is reached only when rx or ry is null.
            throw new RuntimeException("Can't find Repetition.XY for " + rx + "-" + ry +
                    " please inform UI-Core 2.x developers if You read this");
        }

        public int toInt() {
            return mask;
        }

        @Override
        public String toString() {
            return x() == y() ? x().getName() : x().getName() + "-" + y().getName();
        }
    }
}
