/*
 * Builds the response message that carries a LeaderboardSubscribeDetailsNotificationsInfo payload,
 * tagged with its type ID from MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeDetailsNotificationsInfo;

public class LEADERBOARD_SubscribeDetailsNotificationsResponse extends DataResponseMessage<LeaderboardSubscribeDetailsNotificationsInfo> {

    public static final long serialVersionUID = 1L;
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_SubscribeDetailsNotificationsResponse.id;

    /**
     * Same ID as the other constructor, but with a null payload; both constructors share the one
     * ID constant.
     */
    public LEADERBOARD_SubscribeDetailsNotificationsResponse() {
        super(ID, null);
    }

    public LEADERBOARD_SubscribeDetailsNotificationsResponse(LeaderboardSubscribeDetailsNotificationsInfo response) {
        super(ID, response);
    }
}
