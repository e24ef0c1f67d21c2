package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * Answer to a slot spin: the stop position of each reel, left to right.
 */
public class SpinInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public List<Integer> results;

    public SpinInfo() {
    }

    public List<Integer> getResults() {
        return results;
    }

    public void setResults(List<Integer> results) {
        this.results = results;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "SpinInfo [results=" + results + ", " + super.toString() + "]";
    }
}
