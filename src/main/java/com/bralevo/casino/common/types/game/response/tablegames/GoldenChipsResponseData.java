/*
 * Collects chip lists for a table-game response: a general goldenChips list, lists for the initial
 * hand and the doubled bet, and a list of GoldenChipsSplitHandData entries, each carrying its own
 * chip lists. The one-argument constructor fills only goldenChips and leaves the other three null,
 * while the no-argument one leaves all four null for later assignment. Lists are held by reference
 * and may be null, which toString prints as "null".
 */
package com.bralevo.casino.common.types.game.response.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class GoldenChipsResponseData implements IData {

    public List<GoldenChipResponseData> goldenChips;
    public List<GoldenChipResponseData> initialHandChips;
    public List<GoldenChipResponseData> doubleBetChips;

    public List<GoldenChipsSplitHandData> splitHandChips;

    /**
     * Needed alongside the one-argument constructor, because declaring that one removes the
     * implicit default constructor.
     */
    public GoldenChipsResponseData() {
    }

    /**
     * Sets goldenChips only, so getInitialHandChips, getDoubleBetChips and getSplitHandChips
     * return null until they are set.
     */
    public GoldenChipsResponseData(List<GoldenChipResponseData> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public List<GoldenChipResponseData> getDoubleBetChips() {
        return doubleBetChips;
    }

    public List<GoldenChipResponseData> getGoldenChips() {
        return goldenChips;
    }

    public List<GoldenChipResponseData> getInitialHandChips() {
        return initialHandChips;
    }

    public List<GoldenChipsSplitHandData> getSplitHandChips() {
        return splitHandChips;
    }

    public void setDoubleBetChips(List<GoldenChipResponseData> doubleBetChips) {
        this.doubleBetChips = doubleBetChips;
    }

    public void setGoldenChips(List<GoldenChipResponseData> goldenChips) {
        this.goldenChips = goldenChips;
    }

    public void setInitialHandChips(List<GoldenChipResponseData> initialHandChips) {
        this.initialHandChips = initialHandChips;
    }

    public void setSplitHandChips(List<GoldenChipsSplitHandData> splitHandChips) {
        this.splitHandChips = splitHandChips;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return new StringBuilder().append("GoldenChipsResponseData{")
                .append("goldenChips=").append(goldenChips).append(", ")
                .append("initialHandChips=").append(initialHandChips).append(", ")
                .append("doubleBetChips=").append(doubleBetChips).append(", ")
                .append("splitHandChips=").append(splitHandChips).append('}')
                .toString();
    }
}
