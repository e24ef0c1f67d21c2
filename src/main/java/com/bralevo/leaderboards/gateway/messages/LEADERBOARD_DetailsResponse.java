/*
 * Wraps a LeaderboardDetailsInfo, the details of one leaderboard, as the payload of a
 * DataResponseMessage. The id is read from MessagesEnumLeaderboards when the class loads, and both
 * constructors use that ID.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsInfo;

/**
 * Message with the details of one leaderboard.
 */
public class LEADERBOARD_DetailsResponse extends DataResponseMessage<LeaderboardDetailsInfo> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsResponse.id;

	public LEADERBOARD_DetailsResponse() {
		// Without an argument the payload is null, while the id is still ID.
		super(ID, null);
	}

	public LEADERBOARD_DetailsResponse(LeaderboardDetailsInfo infoData) {
		super(ID, infoData);
	}

}
