/*
 * Response info that groups lists of jackpot updates under a string key. The lists are filled
 * through addUpdate, and toString appends the inherited fields after the map.
 */
package com.bralevo.casino.common.types.game.response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JackpotUpdateInfo extends AbstractCasinoGameInfo {
    /**
     * Starts as an empty HashMap, so addUpdate works without a setter call first;
     * setJackpotUpdates replaces it with whatever map is passed.
     */
    private Map<String, List<JackpotUpdates>> jackpotUpdates = new HashMap<String, List<JackpotUpdates>>();

    public Map<String, List<JackpotUpdates>> getJackpotUpdates() {
        return jackpotUpdates;
    }

    public void setJackpotUpdates(Map<String, List<JackpotUpdates>> jackpotUpdates) {
        this.jackpotUpdates = jackpotUpdates;
    }

    public void addUpdate(String gameCode, List<JackpotUpdates> jackpotUpdate) {
        // Putting an existing gameCode replaces its earlier list rather than merging the two.
        jackpotUpdates.put(gameCode, jackpotUpdate);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("JackpotUpdateInfo [jackpotUpdates=");
        builder.append(jackpotUpdates);
        builder.append(", ");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
}
