/*
 * Success payload for a single leaderboard details call. It holds one PlayerLeaderboardDetails and
 * inherits correlation id handling from AbstractCorrelationIdInfo.
 * LEADERBOARD_DetailsRequest.getResponse creates an empty instance, which is then filled through
 * the fluent setter.
 */
package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardDetails;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Leaderboard deatils
 */
public class LeaderboardDetailsInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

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
    public LeaderboardDetailsInfo() {
        // leaderboardDetails stays null until the setter runs, so code reading an unfilled
        // response must allow for null.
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
    public LeaderboardDetailsInfo setLeaderboardDetails(PlayerLeaderboardDetails leaderboardDetails) {
        this.leaderboardDetails = leaderboardDetails;
        // Returning this lets the setter be chained with other calls while the response is built.
        return this;
    }

}
