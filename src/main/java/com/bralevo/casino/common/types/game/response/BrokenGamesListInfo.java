package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

import java.util.List;

/**
 * Reports the list of broken games
 */
public class BrokenGamesListInfo extends AbstractCasinoGameInfo{
    /**
     * Broken games are identified by strings. The list is null until set and is printed by its own
     * toString.
     */
    public List<String> brokenGames; 
    

    /**
     * @return the brokenGames
     */
    public List<String> getBrokenGames() {
        return brokenGames;
    }

    /**
     * @param brokenGames the brokenGames to set
     */
    public void setBrokenGames(List<String> brokenGames) {
        this.brokenGames = brokenGames;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    @GwtIncompatible
    public String toString() {
        return new StringBuilder("BrokenGamesInfo [brokenGames=").append(
                brokenGames).append(", ")
                .append(super.toString()).append("]").toString();
    }
}
