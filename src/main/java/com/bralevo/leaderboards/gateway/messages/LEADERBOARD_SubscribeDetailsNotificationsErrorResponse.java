/*
 * Error answer to a subscribe-details-notifications request, wrapping a
 * LeaderboardSubscribeDetailsNotificationsError payload under its own enum-assigned response ID.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeDetailsNotificationsError;

public class LEADERBOARD_SubscribeDetailsNotificationsErrorResponse extends DataResponseMessage<LeaderboardSubscribeDetailsNotificationsError> {
	public static final long serialVersionUID = 1L;
	public static final Integer ID= MessagesEnumLeaderboards.LEADERBOARD_SubscribeDetailsNotificationsErrorResponse.id;


	/**
	 * Builds the message without a payload; casting null to the payload type makes overload
	 * resolution pick the parent's payload constructor.
	 */
	public LEADERBOARD_SubscribeDetailsNotificationsErrorResponse() {
		super(ID, (LeaderboardSubscribeDetailsNotificationsError)null);
	}
    
    public LEADERBOARD_SubscribeDetailsNotificationsErrorResponse(LeaderboardSubscribeDetailsNotificationsError data) {
        super(ID, data);
    }
}
