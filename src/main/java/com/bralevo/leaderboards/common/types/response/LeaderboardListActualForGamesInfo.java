package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.leaderboards.common.types.domain.LeaderboardsWithGamingContext;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.List;

/**
 * Response with {@link LeaderboardsWithGamingContext leaderboards} per gaming context.
 */
public class LeaderboardListActualForGamesInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * List of leaderboards
     */
    public List<LeaderboardsWithGamingContext> leaderboards;

    /**
     * Constructor.
     *
     */
    public LeaderboardListActualForGamesInfo() {
        // The list starts as null. No empty list is created here.
        super();
    }

    /**
     * @return the list of leaderboard
     */
    public List<LeaderboardsWithGamingContext> getLeaderboards() {
        // Null rather than empty if setLeaderboards was never called, so callers iterating it must
        // check first.
        return leaderboards;
    }

    /**
     * Set {@link LeaderboardListActualForGamesInfo#leaderboards}
     * 
     * @param leaderboards List of leaderboards
     * 
     * @return {@link LeaderboardListActualForGamesInfo}
     */

    public LeaderboardListActualForGamesInfo setLeaderboards(List<LeaderboardsWithGamingContext> leaderboards) {
        // Stores the list reference itself and does not copy it, so later changes by the caller
        // show through this response.
        this.leaderboards = leaderboards;
        return this;
    }

}
