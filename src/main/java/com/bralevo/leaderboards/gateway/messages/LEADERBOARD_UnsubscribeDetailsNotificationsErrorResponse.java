/*
 * Builds the error response for a details-notifications unsubscribe, wrapping a
 * LeaderboardUnsubscribeDetailsNotificationsError payload under the type ID from
 * MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeDetailsNotificationsError;

public class LEADERBOARD_UnsubscribeDetailsNotificationsErrorResponse extends DataResponseMessage<LeaderboardUnsubscribeDetailsNotificationsError> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_UnsubscribeDetailsNotificationsErrorResponse.id;

    /**
     * Passes the shared ID with a null payload; the other constructor differs only in supplying
     * one.
     */
    public LEADERBOARD_UnsubscribeDetailsNotificationsErrorResponse() {
        super(ID, null);
    }

    public LEADERBOARD_UnsubscribeDetailsNotificationsErrorResponse(LeaderboardUnsubscribeDetailsNotificationsError response) {
        super(ID, response);
    }

}
