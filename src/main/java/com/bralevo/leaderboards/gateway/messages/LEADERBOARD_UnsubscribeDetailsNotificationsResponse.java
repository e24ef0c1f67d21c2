/*
 * Builds the success response for a details-notifications unsubscribe, wrapping a
 * LeaderboardUnsubscribeDetailsNotificationsInfo payload under its type ID from
 * MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardUnsubscribeDetailsNotificationsInfo;

public class LEADERBOARD_UnsubscribeDetailsNotificationsResponse extends DataResponseMessage<LeaderboardUnsubscribeDetailsNotificationsInfo> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_UnsubscribeDetailsNotificationsResponse.id;

    /**
     * Same ID as the payload constructor, with a null payload in place of data.
     */
    public LEADERBOARD_UnsubscribeDetailsNotificationsResponse() {
        super(ID, null);
    }

    public LEADERBOARD_UnsubscribeDetailsNotificationsResponse(LeaderboardUnsubscribeDetailsNotificationsInfo response) {
        super(ID, response);
    }
}
