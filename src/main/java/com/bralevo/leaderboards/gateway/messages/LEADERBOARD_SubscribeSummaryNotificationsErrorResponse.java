/*
 * Builds the error response for a summary-notifications subscription, wrapping a
 * LeaderboardSubscribeSummaryNotificationsError payload under the type ID taken from
 * MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeSummaryNotificationsError;

public class LEADERBOARD_SubscribeSummaryNotificationsErrorResponse extends DataResponseMessage<LeaderboardSubscribeSummaryNotificationsError> {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_SubscribeSummaryNotificationsErrorResponse.id;

    public LEADERBOARD_SubscribeSummaryNotificationsErrorResponse() {
        super(ID, null);
    }

    public LEADERBOARD_SubscribeSummaryNotificationsErrorResponse(LeaderboardSubscribeSummaryNotificationsError response) {
        super(ID, response);
    }
}
