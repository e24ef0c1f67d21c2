/*
 * Holds the chips of one split hand: an Integer client hand index, the chips for that hand and the
 * chips for its doubled bet. It appears as an element of GoldenChipsResponseData's splitHandChips
 * list. All three fields are public and nullable, and nothing checks the range of the index.
 */
package com.bralevo.casino.common.types.game.response.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class GoldenChipsSplitHandData implements IData {

    /**
     * Boxed, so a missing index is null rather than 0, and callers that unbox it must check for
     * null first.
     */
    public Integer splitHandClientHandIndex;
    public List<GoldenChipResponseData> splitHandChips;
    public List<GoldenChipResponseData> splitHandDoubledChips;

    public List<GoldenChipResponseData> getSplitHandChips() {
        return splitHandChips;
    }

    public Integer getSplitHandClientHandIndex() {
        return splitHandClientHandIndex;
    }

    public List<GoldenChipResponseData> getSplitHandDoubledChips() {
        return splitHandDoubledChips;
    }

    public void setSplitHandChips(List<GoldenChipResponseData> splitHandChips) {
        this.splitHandChips = splitHandChips;
    }

    public void setSplitHandClientHandIndex(Integer splitHandClientHandIndex) {
        this.splitHandClientHandIndex = splitHandClientHandIndex;
    }

    public void setSplitHandDoubledChips(List<GoldenChipResponseData> splitHandDoubledChips) {
        this.splitHandDoubledChips = splitHandDoubledChips;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Fields print in declaration order, and the nested chip lists use their elements' own
        // toString.
        return new StringBuilder().append("GoldenChipsSplitHandData{")
                .append("splitHandClientHandIndex=").append(splitHandClientHandIndex).append(", ")
                .append("splitHandChips=").append(splitHandChips).append(", ")
                .append("splitHandDoubledChips=").append(splitHandDoubledChips).append('}')
                .toString();
    }
}
