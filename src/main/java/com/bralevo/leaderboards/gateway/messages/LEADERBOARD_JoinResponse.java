/*
 * Data response message that confirms a join by carrying a LeaderboardJoinInfo payload under the
 * join response message ID from MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardJoinInfo;

/**
 * Message with confirmation about successfully joined leaderboard.
 */
public class LEADERBOARD_JoinResponse extends DataResponseMessage<LeaderboardJoinInfo> {
	
	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;
	
	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_JoinResponse.id;

	public LEADERBOARD_JoinResponse() {
		// Builds the message with a null payload; the other constructor is the way to attach join
		// data.
		super(ID, null);
	}

	public LEADERBOARD_JoinResponse(LeaderboardJoinInfo infoData) {
		// The join info is passed straight to the superclass without a null check.
		super(ID, infoData);
    }

}
