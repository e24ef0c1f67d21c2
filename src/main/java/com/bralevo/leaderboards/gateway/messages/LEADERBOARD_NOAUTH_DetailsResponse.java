package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardNoAuthDetailsInfo;

/**
 * Message with the details of one leaderboard, for a player not logged in.
 */
public class LEADERBOARD_NOAUTH_DetailsResponse extends DataResponseMessage<LeaderboardNoAuthDetailsInfo> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_NOAUTH_DetailsResponse.id;

	public LEADERBOARD_NOAUTH_DetailsResponse() {
		super(ID, null);
	}

	public LEADERBOARD_NOAUTH_DetailsResponse(LeaderboardNoAuthDetailsInfo infoData) {
		super(ID, infoData);
	}

}
