/*
 * Data response message that carries a LeaderboardJoinError payload under the join error message
 * ID taken from MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardJoinError;

/**
 * Message with error entry on join reques
 */
public class LEADERBOARD_JoinErrorResponse extends DataResponseMessage<LeaderboardJoinError> {
	
	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_JoinErrorResponse.id;

	public LEADERBOARD_JoinErrorResponse() {
		// Passes null as the payload; use the other constructor when the message must carry an
		// error.
		super(ID, null);
	}

	public LEADERBOARD_JoinErrorResponse(LeaderboardJoinError infoData) {
		// The given error is passed straight to the superclass, unchecked, so null is accepted
		// here too.
		super(ID, infoData);
	}

}
