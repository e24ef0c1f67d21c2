/*
 * Response bean for the start step that holds the starting multiplier and a flag for whether it
 * has exploded, on top of the superclass fields.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class CircusLaunchStartInfo extends AbstractCasinoGameInfo {

    public Double initialMultiplier;

    /**
     * Boxed, so null is possible besides true and false; code that unboxes getHasExploded into a
     * boolean throws NullPointerException on null.
     */
    public Boolean hasExploded;

    public CircusLaunchStartInfo() {
    }

    public Boolean getHasExploded() {
        return hasExploded;
    }

    public Double getInitialMultiplier() {
        return initialMultiplier;
    }

    public void setHasExploded(Boolean hasExploded) {
        this.hasExploded = hasExploded;
    }

    public void setInitialMultiplier(Double initialMultiplier) {
        this.initialMultiplier = initialMultiplier;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints initialMultiplier then hasExploded, both quoted, e.g. initialMultiplier='1.0',
        // hasExploded='false', followed by the superclass text.
        return "CircusLaunchStartInfo{" +
                "initialMultiplier='" + initialMultiplier + '\'' +
                ", hasExploded='" + hasExploded + '\'' +
                ", " + super.toString() +
                '}';
    }
}
