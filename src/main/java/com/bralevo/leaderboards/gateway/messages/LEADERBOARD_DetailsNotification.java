package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.notification.LeaderboardDetailsNotificationInfo;

/**
 * Message contains information about leaderboards
 */
public class LEADERBOARD_DetailsNotification extends DataResponseMessage<LeaderboardDetailsNotificationInfo> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsNotification.id;

	public LEADERBOARD_DetailsNotification() {
		// Leaves the payload null. The data comes only from the other constructor or from later
		// population.
		super(ID, null);
	}

	public LEADERBOARD_DetailsNotification(LeaderboardDetailsNotificationInfo infoData) {
		// Pairs the notification id with the given payload, which is not checked for null.
		super(ID, infoData);
	}

}
