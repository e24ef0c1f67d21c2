/*
 * Bundles the leaderboard summaries that belong to one LeaderboardGamingContext together with a
 * total count. Its setters return this so they can be chained.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class LeaderboardsWithGamingContext implements IInfo {

    public LeaderboardGamingContext gamingContext;

    /**
     * The list holds the summaries as given and may be null; it is not copied.
     */
    public List<PlayerLeaderboardSummary> leaderboards;

    /**
     * Set separately from the list, so it need not equal leaderboards.size(); it can, for
     * instance, count more entries than the list holds.
     */
    public int totalCount;

    public LeaderboardsWithGamingContext() {}

    public LeaderboardGamingContext getGamingContext() {
        return this.gamingContext;
    }

    public List<PlayerLeaderboardSummary> getLeaderboards() {
        return this.leaderboards;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public LeaderboardsWithGamingContext setGamingContext(final LeaderboardGamingContext gamingContext) {
        this.gamingContext = gamingContext;
        return this;
    }

    public LeaderboardsWithGamingContext setLeaderboards(final List<PlayerLeaderboardSummary> leaderboards) {
        this.leaderboards = leaderboards;
        return this;
    }

    public LeaderboardsWithGamingContext setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
        return this;
    }
}
