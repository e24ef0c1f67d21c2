package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualForGamesInfo;

public class LEADERBOARD_ListActualForGamesResponse extends DataResponseMessage<LeaderboardListActualForGamesInfo> {
    
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListActualForGamesResponse.id;

	/**
	 * The null is cast so that the super constructor taking the payload type is chosen, and the
	 * message starts without data.
	 */
	public LEADERBOARD_ListActualForGamesResponse() {
		super(ID, (LeaderboardListActualForGamesInfo)null);
	}
    
    public LEADERBOARD_ListActualForGamesResponse(LeaderboardListActualForGamesInfo data) {
        super(ID, data);
    }
}
