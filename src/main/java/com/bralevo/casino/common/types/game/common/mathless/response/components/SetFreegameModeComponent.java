/*
 * Describes a free-game state through a remaining count, a total count, a multiplier and an amount
 * won so far. All four are nullable public fields with getters and setters, and no code here keeps
 * remaining within total or updates wonSoFar, so callers must keep these values consistent.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.components;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class SetFreegameModeComponent implements IData {

    public Integer remaining;
    public Integer total;
    public Integer multiplier;
    /**
     * A Long, unlike the three Integer counters, to match the Long win amounts in the other
     * components.
     */
    public Long wonSoFar;

    public Integer getMultiplier() {
        return multiplier;
    }

    public Integer getRemaining() {
        return remaining;
    }

    public Integer getTotal() {
        return total;
    }

    public Long getWonSoFar() {
        return wonSoFar;
    }

    public void setMultiplier(Integer multiplier) {
        this.multiplier = multiplier;
    }

    public void setRemaining(Integer remaining) {
        this.remaining = remaining;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setWonSoFar(Long wonSoFar) {
        this.wonSoFar = wonSoFar;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "SetFreegameModeComponent{" +
                "remaining=" + remaining +
                ", total=" + total +
                ", multiplier=" + multiplier +
                ", wonSoFar=" + wonSoFar +
                '}';
    }

}
