/*
 * Carries the result of a player search as a correlation-id response: a list of player records and
 * a separate count, both filled through setters and echoed by toString. Nothing ties resultCount
 * to the list size, so callers must set both themselves, and either may stay null.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

public class SearchPlayersInfo extends AbstractCorrelationIdInfo implements IInfo {
    public List<PlayerData> foundPlayers;
    public Integer resultCount;

    public List<PlayerData> getFoundPlayers() {
        return this.foundPlayers;
    }

    public Integer getResultCount() {
        return this.resultCount;
    }

    public void setFoundPlayers(List<PlayerData> foundPlayers) {
        this.foundPlayers = foundPlayers;
    }

    public void setResultCount(Integer resultCount) {
        this.resultCount = resultCount;
    }

    /**
     * With resultCount 2 the text starts "SearchPlayersInfo [resultCount=2, foundPlayers=" and
     * ends with the superclass text wrapped as ", [...]]"; a null field prints as "null".
     */
    public String toString() {
        return new StringBuilder("SearchPlayersInfo [resultCount=")
                .append(this.resultCount)
                .append(", foundPlayers=")
                .append(this.foundPlayers)
                .append(", [")
                .append(super.toString())
                .append("]")
                .append("]")
                .toString();
    }
}
