/*
 * Response info that maps each game code to a single JackpotUpdatesRedesign entry, built up with
 * addUpdate.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.core.common.types.api.IInfo;

import java.util.HashMap;
import java.util.Map;

public class JackpotUpdateRedesignInfo implements IInfo {

    private Map<String, JackpotUpdatesRedesign> jackpotUpdates = new HashMap<String, JackpotUpdatesRedesign>();

    public Map<String, JackpotUpdatesRedesign> getJackpotUpdates() {
        return jackpotUpdates;
    }

    public void setJackpotUpdates(Map<String, JackpotUpdatesRedesign> jackpotUpdates) {
        this.jackpotUpdates = jackpotUpdates;
    }

    public void addUpdate(String gameCode, JackpotUpdatesRedesign jackpotUpdate) {
        // A repeated gameCode overwrites the earlier entry, since HashMap.put keeps one value per
        // key.
        jackpotUpdates.put(gameCode, jackpotUpdate);
    }

    @Override
    public String toString() {
        // The printed label is JackpotUpdateInfo rather than this class name, so its log text
        // starts the same as the other info type's.
        return "JackpotUpdateInfo [jackpotUpdates=" + jackpotUpdates + "]";
    }
}
