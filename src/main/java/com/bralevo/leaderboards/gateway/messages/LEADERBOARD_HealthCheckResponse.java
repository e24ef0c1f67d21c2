package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardHealthCheckInfo;

/**
 * Message answering a health check of the leaderboards service.
 */
public class LEADERBOARD_HealthCheckResponse extends DataResponseMessage<LeaderboardHealthCheckInfo> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_HealthCheckResponse.id;

	public LEADERBOARD_HealthCheckResponse() {
		super(ID, null);
	}

	public LEADERBOARD_HealthCheckResponse(LeaderboardHealthCheckInfo infoData) {
		super(ID, infoData);
	}

}
