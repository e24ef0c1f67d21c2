package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsListInfo;

/**
 * Message with the details of several leaderboards, by leaderboard id.
 */
public class LEADERBOARD_DetailsListResponse extends DataResponseMessage<LeaderboardDetailsListInfo> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_DetailsListResponse.id;

	public LEADERBOARD_DetailsListResponse() {
		super(ID, null);
	}

	public LEADERBOARD_DetailsListResponse(LeaderboardDetailsListInfo infoData) {
		super(ID, infoData);
	}

}
