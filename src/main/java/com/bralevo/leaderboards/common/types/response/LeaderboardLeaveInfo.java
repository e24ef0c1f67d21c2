package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Information for successfully left leaderboard.
 */
public class LeaderboardLeaveInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * ID of leaderboard that was left
     */
    public long leaderboardId;

    /**
     * Constructor.
     *
     */
    public LeaderboardLeaveInfo() {
        // Starts with leaderboardId at 0, the default for a primitive long.
        super();
    }

    /**
     * @return the leaderboardId
     */
    public long getLeaderboardId() {
        // Returns 0 when no id was set, because the field cannot hold null.
        return leaderboardId;
    }

    /**
     * Set {@link LeaderboardLeaveInfo#leaderboardId}
     * 
     * @param leaderboardId Id of the leaderboard
     * 
     * @return {@link LeaderboardLeaveInfo}
     */
    public LeaderboardLeaveInfo setLeaderboardId(long leaderboardId) {
        // Returns this so the setter can be chained while the response is built.
        this.leaderboardId = leaderboardId;
        return this;
    }

}
