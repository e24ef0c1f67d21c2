/*
 * Adds a list of integer reel values to the shared casino game info fields. toString prints that
 * list before the superclass text.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

public class AbstractClientStateInfo extends AbstractCasinoGameInfo{
    /**
     * Public and unchecked. It may be null or empty, and the shared reference is stored as given.
     */
    public List<Integer> reelinfo;

    
    /**
     * @return the reelinfo
     */
    public List<Integer> getReelinfo() {
        return reelinfo;
    }

    /**
     * @param reelinfo the reelinfo to set
     */
    public void setReelinfo(List<Integer> reelinfo) {
        this.reelinfo = reelinfo;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    @GwtIncompatible
    public String toString() {
        // A null reelinfo prints as "null", followed by the superclass fields.
        return new StringBuilder("AbstractClientStateInfo [reelinfo=").append(
                reelinfo).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
