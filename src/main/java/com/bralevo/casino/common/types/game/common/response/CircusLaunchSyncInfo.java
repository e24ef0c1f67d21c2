/*
 * Response bean for a sync step that carries whether the launch has exploded and the last
 * multiplier, plus the superclass fields.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class CircusLaunchSyncInfo extends AbstractCasinoGameInfo {

    /**
     * A null value here throws NullPointerException if it is unboxed into a boolean.
     */
    public Boolean hasExploded;

    public Double lastMultiplier;

    public CircusLaunchSyncInfo() {
    }

    public Boolean getHasExploded() {
        return hasExploded;
    }

    public Double getLastMultiplier() {
        return lastMultiplier;
    }

    public void setHasExploded(Boolean hasExploded) {
        this.hasExploded = hasExploded;
    }

    public void setLastMultiplier(Double lastMultiplier) {
        this.lastMultiplier = lastMultiplier;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints lastMultiplier before hasExploded, the reverse of the field order, e.g.
        // lastMultiplier='3.2', hasExploded='true', then super.toString().
        return "CircusLaunchSyncInfo{" +
                "lastMultiplier='" + lastMultiplier + '\'' +
                ", hasExploded='" + hasExploded + '\'' +
                ", " + super.toString() +
                '}';
    }
}
