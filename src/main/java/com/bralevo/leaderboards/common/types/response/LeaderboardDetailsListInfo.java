/*
 * Success payload for a details list call. It holds a map from string keys to
 * PlayerLeaderboardDetailsOrError values and inherits correlation id handling from
 * AbstractCorrelationIdInfo. LEADERBOARD_DetailsListRequest.getResponse creates an empty instance,
 * which is then filled through setLeaderboards.
 */
package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardDetailsOrError;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

import java.util.Map;

/**
 * Leaderboard details response
 */
public class LeaderboardDetailsListInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;
    
    /*
     * Leaderboards details extended list
     */
    public Map<String, PlayerLeaderboardDetailsOrError> leaderboards;


    /**
     * Constructor.
     *
     */
    public LeaderboardDetailsListInfo() {
        // The leaderboards map starts null, so a response is empty until setLeaderboards is
        // called.
        super();
    }

    /**
     * @return the leaderboards details
     */
    public Map<String, PlayerLeaderboardDetailsOrError> getLeaderboards() {
        return leaderboards;
    }

    /**
     * @param leaderboards The leaderboard details                 
     * 
     * @return response
     */
    public LeaderboardDetailsListInfo setLeaderboards(Map<String, PlayerLeaderboardDetailsOrError> leaderboards) {
        // The caller's map is stored by reference, not copied, so later changes to it show in this
        // response; null is accepted as is.
        this.leaderboards = leaderboards;
        return this;
    }

}
