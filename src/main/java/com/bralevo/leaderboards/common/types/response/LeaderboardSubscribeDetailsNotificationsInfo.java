package com.bralevo.leaderboards.common.types.response;

import com.bralevo.core.common.types.api.ISynchronousCorrelationIdData;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class LeaderboardSubscribeDetailsNotificationsInfo extends AbstractCorrelationIdInfo implements ISynchronousCorrelationIdData {

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * ID of leaderboard that was subscribed
     */
    public long leaderboardId;

    /**
     * Constructor.
     *
     */
    public LeaderboardSubscribeDetailsNotificationsInfo() {
        // Starts with leaderboardId at 0, the default for a primitive long.
        super();
    }

    /**
     * @return the leaderboardId
     */
    public long getLeaderboardId() {
        // Returns 0 when no id was set, because a primitive long cannot hold null.
        return leaderboardId;
    }

    /**
     * Set {@link LeaderboardSubscribeDetailsNotificationsInfo#leaderboardId}
     * 
     * @param leaderboardId Id of the leaderboard
     * 
     * @return {@link LeaderboardSubscribeDetailsNotificationsInfo}
     */
    public LeaderboardSubscribeDetailsNotificationsInfo setLeaderboardId(long leaderboardId) {
        // Returns this so the id can be set as part of a chained build.
        this.leaderboardId = leaderboardId;
        return this;
    }

}
