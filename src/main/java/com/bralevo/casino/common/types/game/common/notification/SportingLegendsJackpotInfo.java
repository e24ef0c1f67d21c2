/*
 * Adds jackpot fields to AbstractCasinoGameInfo: an availability flag, a win amount as a Double
 * and a level number. Unlike DragonRouletteConfig or WinCappingInfo, its toString also appends the
 * inherited toString.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class SportingLegendsJackpotInfo extends AbstractCasinoGameInfo {

    /**
     * A Boolean, so it can be null as well as true or false, and unboxing a null into a boolean
     * throws NullPointerException.
     */
    public Boolean available;
    public Double jpWin;
    public Integer jpLevel;

    public Boolean getAvailable() {
        return available;
    }

    public Integer getJpLevel() {
        return jpLevel;
    }

    public Double getJpWin() {
        return jpWin;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setJpLevel(Integer jpLevel) {
        this.jpLevel = jpLevel;
    }

    public void setJpWin(Double jpWin) {
        this.jpWin = jpWin;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Uses square brackets instead of braces and ends with a closing bracket followed by a
        // trailing space.
        return "SportingLegendsJackpotInfo[" +
                "available=" + available +
                ", jpWin=" + jpWin +
                ", jpLevel=" + jpLevel +
                ", " + super.toString() +
                "] ";
    }

}
