/*
 * Response payload that wraps one PlayerLeaderboardDetails and inherits correlation id handling
 * from AbstractCorrelationIdInfo. Its shape matches LeaderboardDetailsInfo, but it is a separate
 * class, so neither can be passed where the other type is expected.
 */
package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardDetails;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Leaderboard deatils
 */
public class LeaderboardNoAuthDetailsInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * Leaderboards details extended (with competitoros)
     */
    public PlayerLeaderboardDetails leaderboardDetails;


    /**
     * Constructor.
     *
     */
    public LeaderboardNoAuthDetailsInfo() {
        // leaderboardDetails stays null until setLeaderboardDetails is called.
        super();
    }

    /**
     * @return Leaderboards details extended 
     */
    public PlayerLeaderboardDetails getLeaderboardDetails() {
        return leaderboardDetails;
    }

    /**
     * @param leaderboardDetails The leaderboard details                 
     * 
     * @return response
     */
    public LeaderboardNoAuthDetailsInfo setLeaderboardDetails(PlayerLeaderboardDetails leaderboardDetails) {
        // Stores the reference as given, so null or a shared details object is kept without any
        // check.
        this.leaderboardDetails = leaderboardDetails;
        // Returns this so the setter can be chained when the response is assembled.
        return this;
    }

}
