/*
 * Carries a synchronous request to stop leaderboard details notifications, identified only by a
 * leaderboard ID. It names its success and error payload types through the two response factory
 * methods.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardUnsubscribeDetailsNotificationsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeDetailsNotificationsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeDetailsNotificationsInfo;

public class LEADERBOARD_UnsubscribeDetailsNotificationsRequest extends SynchronousRequestMessage implements ILeaderboardUnsubscribeDetailsNotificationsRequest<LeaderboardUnsubscribeDetailsNotificationsInfo, LeaderboardUnsubscribeDetailsNotificationsError> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_UnsubscribeDetailsNotificationsRequest.id;

    //fields
    public Long leaderboardId;
   

    /**
     * Leaves leaderboardId null. It is a boxed Long, so an unset ID reads back as null rather than
     * zero.
     */
    public LEADERBOARD_UnsubscribeDetailsNotificationsRequest() {
        super(ID);
    }

    @Override
    public Long getLeaderboardId() {
        return leaderboardId;
    }

    /**
     * Returns this, so the call can be chained right after construction.
     */
    public LEADERBOARD_UnsubscribeDetailsNotificationsRequest setLeaderboardId(Long leaderboardId) {
        this.leaderboardId = leaderboardId;
        return this;
    }

    /**
     * Each call creates a new, empty error payload.
     */
    @Override
    public LeaderboardUnsubscribeDetailsNotificationsError getErrorResponse() {
        return new LeaderboardUnsubscribeDetailsNotificationsError();
    }

    /**
     * Each call creates a new, empty success payload, independent of leaderboardId.
     */
    @Override
    public LeaderboardUnsubscribeDetailsNotificationsInfo getResponse() {
        return new LeaderboardUnsubscribeDetailsNotificationsInfo();
    }
}
