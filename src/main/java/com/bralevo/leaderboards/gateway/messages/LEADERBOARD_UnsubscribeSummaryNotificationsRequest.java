/*
 * Represents a synchronous request to stop summary notifications. It has no fields of its own, so
 * it carries only its type ID, and it names the success and error payload types through two
 * factory methods.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardUnsubscribeSummaryNotificationsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeSummaryNotificationsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeSummaryNotificationsInfo;

public class LEADERBOARD_UnsubscribeSummaryNotificationsRequest extends SynchronousRequestMessage implements ILeaderboardUnsubscribeSummaryNotificationsRequest<LeaderboardUnsubscribeSummaryNotificationsInfo, LeaderboardUnsubscribeSummaryNotificationsError> {

    public static final long serialVersionUID = 1L;
    /**
     * Taken from the enum entry of the same name and passed up by the constructor.
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_UnsubscribeSummaryNotificationsRequest.id;

    public LEADERBOARD_UnsubscribeSummaryNotificationsRequest() {
        super(ID);
    }

    /**
     * Returns a new, empty error payload on every call.
     */
    @Override
    public LeaderboardUnsubscribeSummaryNotificationsError getErrorResponse() {
        return new LeaderboardUnsubscribeSummaryNotificationsError();
    }

    /**
     * Returns a new, empty success payload on every call.
     */
    @Override
    public LeaderboardUnsubscribeSummaryNotificationsInfo getResponse() {
        return new LeaderboardUnsubscribeSummaryNotificationsInfo();
    }
}
