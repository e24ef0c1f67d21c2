/*
 * Groups a display made of rows with three separate win amounts for game, feature and jackpot,
 * each a nullable Long. Every field is public and also has a plain getter and setter, so values
 * can be filled in any order and none is derived from another.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.components;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.mathless.response.pojo.MathlessDisplayRow;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class ReturnNormalModeComponent implements IData {

    /**
     * Stored by reference in both the field and setDisplay, never copied.
     */
    public List<MathlessDisplayRow> display;
    public Long gameWon;
    public Long featureWon;
    public Long jackpotWon;

    public List<MathlessDisplayRow> getDisplay() {
        return display;
    }

    public Long getFeatureWon() {
        return featureWon;
    }

    public Long getGameWon() {
        return gameWon;
    }

    public Long getJackpotWon() {
        return jackpotWon;
    }

    public void setDisplay(List<MathlessDisplayRow> display) {
        this.display = display;
    }

    public void setFeatureWon(Long featureWon) {
        this.featureWon = featureWon;
    }

    public void setGameWon(Long gameWon) {
        this.gameWon = gameWon;
    }

    public void setJackpotWon(Long jackpotWon) {
        this.jackpotWon = jackpotWon;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The display list prints through the list's own toString, which prints each row with that
        // row's toString.
        return "ReturnNormalModeComponent{" +
                "display=" + display +
                ", gameWon=" + gameWon +
                ", featureWon=" + featureWon +
                ", jackpotWon=" + jackpotWon +
                '}';
    }

}
