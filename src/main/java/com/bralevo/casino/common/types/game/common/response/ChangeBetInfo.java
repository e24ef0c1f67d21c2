/*
 * Response data for a bet change: the bet as a Long, walker positions, a reel set number and a
 * list of reel stops, on top of what AbstractCasinoGameInfo holds. It is a mutable bean with a
 * no-argument constructor, so it can be created empty and filled through setters or public fields.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

import java.util.List;

public class ChangeBetInfo extends AbstractCasinoGameInfo {

    /**
     * A boxed Long; no unit or range is enforced here.
     */
    public Long bet;

    public List<Integer> walkersPositions;

    public Integer reelset;

    /**
     * Kept as given; its length is not checked against the reel set or anything else.
     */
    public List<Integer> reelstops;

    public ChangeBetInfo() {
    }

    public Long getBet() {
        return bet;
    }

    public List<Integer> getWalkersPositions() {
        return walkersPositions;
    }

    public Integer getReelset() {
        return reelset;
    }

    public List<Integer> getReelstops() {
        return reelstops;
    }

    public void setBet(Long bet) {
        this.bet = bet;
    }

    public void setWalkersPositions(List<Integer> walkersPositions) {
        this.walkersPositions = walkersPositions;
    }

    public void setReelset(Integer reelset) {
        this.reelset = reelset;
    }

    public void setReelstops(List<Integer> reelstops) {
        this.reelstops = reelstops;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints the four fields declared here, e.g. ChangeBetInfo{bet=100, walkersPositions=[1,
        // 3], reelset=0, reelstops=[4, 7, 2]}.
        return "ChangeBetInfo{" +
                "bet=" + bet +
                ", walkersPositions=" + walkersPositions +
                ", reelset=" + reelset +
                ", reelstops=" + reelstops +
                '}';
    }
}
