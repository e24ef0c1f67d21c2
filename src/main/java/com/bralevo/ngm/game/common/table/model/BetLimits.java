package com.bralevo.ngm.game.common.table.model;

/** The smallest and largest stake one bet area takes; 0 as max means no upper limit. */
public class BetLimits {

    private final int min;
    private final int max;

    public BetLimits(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    @Override
    public String toString() {
        return "BetLimits [min=" + min + ", max=" + max + "]";
    }
}
