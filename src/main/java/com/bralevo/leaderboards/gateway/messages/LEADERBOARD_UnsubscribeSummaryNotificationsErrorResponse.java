/*
 * Builds the error response for a summary-notifications unsubscribe, wrapping a
 * LeaderboardUnsubscribeSummaryNotificationsError payload under the type ID from
 * MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeSummaryNotificationsError;

public class LEADERBOARD_UnsubscribeSummaryNotificationsErrorResponse extends DataResponseMessage<LeaderboardUnsubscribeSummaryNotificationsError> {

    /**
     * Fixed serialization version; changing it breaks deserialization of instances written under
     * the old value.
     */
    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_UnsubscribeSummaryNotificationsErrorResponse.id;

    public LEADERBOARD_UnsubscribeSummaryNotificationsErrorResponse() {
        super(ID, null);
    }

    public LEADERBOARD_UnsubscribeSummaryNotificationsErrorResponse(LeaderboardUnsubscribeSummaryNotificationsError response) {
        super(ID, response);
    }
}
