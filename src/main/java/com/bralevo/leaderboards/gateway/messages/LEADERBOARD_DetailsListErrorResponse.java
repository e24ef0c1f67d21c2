/*
 * Wraps a LeaderboardDetailsListError as the payload of a DataResponseMessage. Its id is taken
 * from MessagesEnumLeaderboards when the class loads. Each constructor hands that one ID to the
 * superclass, so the id is the same whichever constructor built the message.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsListError;

/**
 * Message with error entry on details list request.
 */
public class LEADERBOARD_DetailsListErrorResponse extends DataResponseMessage<LeaderboardDetailsListError> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsListErrorResponse.id;

	public LEADERBOARD_DetailsListErrorResponse() {
		// The empty constructor passes null as the payload, with the same fixed ID.
		super(ID, null);
	}

	public LEADERBOARD_DetailsListErrorResponse(LeaderboardDetailsListError infoData) {
		super(ID, infoData);
	}

}
