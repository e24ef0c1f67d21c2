/*
 * Wraps a LeaderboardHealthCheckError as the payload of a DataResponseMessage. The message id is
 * fixed per class, read from MessagesEnumLeaderboards at class load. Both constructors pass it up,
 * so only the payload differs between instances.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardHealthCheckError;

/**
 * Message with error entry on health check request.
 */
public class LEADERBOARD_HealthCheckErrorResponse extends DataResponseMessage<LeaderboardHealthCheckError> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_HealthCheckErrorResponse.id;

	public LEADERBOARD_HealthCheckErrorResponse() {
		// Passes null as the payload, so only the id is set.
		super(ID, null);
	}

	public LEADERBOARD_HealthCheckErrorResponse(LeaderboardHealthCheckError infoData) {
		super(ID, infoData);
	}

}
