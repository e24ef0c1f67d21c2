/*
 * Builds the success response for a summary-notifications subscription, wrapping a
 * LeaderboardSubscribeSummaryNotificationsInfo payload under its type ID from
 * MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeSummaryNotificationsInfo;

public class LEADERBOARD_SubscribeSummaryNotificationsResponse extends DataResponseMessage<LeaderboardSubscribeSummaryNotificationsInfo> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_SubscribeSummaryNotificationsResponse.id;

    /**
     * Carries the same ID as the payload constructor, with a null payload in place of data.
     */
    public LEADERBOARD_SubscribeSummaryNotificationsResponse() {
        super(ID, null);
    }

    public LEADERBOARD_SubscribeSummaryNotificationsResponse(LeaderboardSubscribeSummaryNotificationsInfo response) {
        super(ID, response);
    }
}
