/*
 * Wraps a LeaderboardNoAuthDetailsError, the error of a details request made without login, as the
 * payload of a DataResponseMessage. The id is read from MessagesEnumLeaderboards at class load,
 * and both constructors pass that same ID.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardNoAuthDetailsError;

/**
 * Message with error entry on not authenticated details request.
 */
public class LEADERBOARD_NOAUTH_DetailsErrorResponse extends DataResponseMessage<LeaderboardNoAuthDetailsError> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_NOAUTH_DetailsErrorResponse.id;

	public LEADERBOARD_NOAUTH_DetailsErrorResponse() {
		// No error is passed, so the payload is null under the usual ID.
		super(ID, null);
	}

	public LEADERBOARD_NOAUTH_DetailsErrorResponse(LeaderboardNoAuthDetailsError infoData) {
		super(ID, infoData);
	}

}
