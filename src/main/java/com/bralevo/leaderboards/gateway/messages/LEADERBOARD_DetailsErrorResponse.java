/*
 * Wraps a LeaderboardDetailsError as the payload of a DataResponseMessage. The message id is read
 * once from MessagesEnumLeaderboards when the class loads, and both constructors pass that same
 * ID, so every instance carries one id.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsError;

/**
 * Message with error entry on details request.
 */
public class LEADERBOARD_DetailsErrorResponse extends DataResponseMessage<LeaderboardDetailsError> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsErrorResponse.id;

	public LEADERBOARD_DetailsErrorResponse() {
		// No error is given here, so the payload slot gets null while the id stays ID.
		super(ID, null);
	}

	public LEADERBOARD_DetailsErrorResponse(LeaderboardDetailsError infoData) {
		super(ID, infoData);
	}

}
