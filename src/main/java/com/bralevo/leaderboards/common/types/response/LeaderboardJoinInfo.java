package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Response for successfully joined leaderboard.
 */
public class LeaderboardJoinInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * ID of leaderboard that was joined
     */
    public long leaderboardId;

    /**
     * Constructor.
     *
     */
    public LeaderboardJoinInfo() {
        // LEADERBOARD_JoinRequest.getResponse() builds the empty response through this
        // constructor.
        super();
    }

    /**
     * @return the leaderboardId
     */
    public long getLeaderboardId() {
        // leaderboardId is a primitive long, so a response that was never given an id reads 0
        // rather than null.
        return leaderboardId;
    }

    /**
     * Set {@link LeaderboardJoinInfo#leaderboardId}
     * 
     * @param leaderboardId Id of the leaderboard
     * 
     * @return {@link LeaderboardJoinInfo}
     */
    public LeaderboardJoinInfo setLeaderboardId(long leaderboardId) {
        // Returns this so the id can be set while the response is being chained together.
        this.leaderboardId = leaderboardId;
        return this;
    }

}
