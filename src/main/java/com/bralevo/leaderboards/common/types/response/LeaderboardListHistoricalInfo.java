package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardSummary;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

/**
 * Response with historical {@link PlayerLeaderboardSummary leaderboard} list.
 */
public class LeaderboardListHistoricalInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * List of leaderboards
     */
    public List<PlayerLeaderboardSummary> leaderboards;

    /*
     * total count of leaderboards
     */
    public int totalCount;

    /**
     * Constructor.
     *
     */
    public LeaderboardListHistoricalInfo() {
        // Starts with leaderboards null and totalCount 0.
        super();
    }

    /**
     * @return the list of leaderboard
     */
    public List<PlayerLeaderboardSummary> getLeaderboards() {
        // Null rather than empty if setLeaderboards was never called.
        return leaderboards;
    }

    /**
     * Set {@link LeaderboardListHistoricalInfo#leaderboards}
     * 
     * @param leaderboard List of leaderboards
     * 
     * @return {@link LeaderboardListHistoricalInfo}
     */
    public LeaderboardListHistoricalInfo setLeaderboards(List<PlayerLeaderboardSummary> leaderboard) {
        // Stores the list reference as given and does not copy it.
        this.leaderboards = leaderboard;
        return this;
    }

    /**
     * Get {@link LeaderboardListHistoricalInfo#totalCount}
     * 
     * @return {@link LeaderboardListHistoricalInfo#totalCount}
     */
    public int getTotalCount() {
        // Set separately from the list. Nothing ties it to leaderboards.size(), so a list of 5
        // entries with totalCount 120 is accepted unchanged.
        return totalCount;
    }

    /**
     * Set {@link LeaderboardListHistoricalInfo#totalCount}
     * 
     * @param totalCount Total count of leaderboards
     * 
     * @return {@link LeaderboardListHistoricalInfo}
     */
    public LeaderboardListHistoricalInfo setTotalCount(int totalCount) {
        // Accepts any int, including negative values. Keeping it consistent with the list is up to
        // the caller.
        this.totalCount = totalCount;
        return this;
    }

}
