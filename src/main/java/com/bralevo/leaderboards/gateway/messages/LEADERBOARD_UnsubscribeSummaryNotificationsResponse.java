/*
 * Builds the success response for a summary-notifications unsubscribe, wrapping a
 * LeaderboardUnsubscribeSummaryNotificationsInfo payload under its type ID from
 * MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeSummaryNotificationsInfo;

public class LEADERBOARD_UnsubscribeSummaryNotificationsResponse extends DataResponseMessage<LeaderboardUnsubscribeSummaryNotificationsInfo> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_UnsubscribeSummaryNotificationsResponse.id;

    /**
     * Same ID as the payload constructor, but with a null payload.
     */
    public LEADERBOARD_UnsubscribeSummaryNotificationsResponse() {
        super(ID, null);
    }

    public LEADERBOARD_UnsubscribeSummaryNotificationsResponse(LeaderboardUnsubscribeSummaryNotificationsInfo response) {
        super(ID, response);
    }
}
