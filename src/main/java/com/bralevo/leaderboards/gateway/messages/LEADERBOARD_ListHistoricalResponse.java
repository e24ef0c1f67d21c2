/*
 * Successful answer to a ListHistorical request, carrying LeaderboardListHistoricalInfo under the
 * enum-assigned response ID. The payload may be given at construction or left null.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardListHistoricalInfo;

public class LEADERBOARD_ListHistoricalResponse extends DataResponseMessage<LeaderboardListHistoricalInfo> {

    public static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListHistoricalResponse.id;


	/**
	 * The cast types the null so the payload-typed parent constructor is picked.
	 */
	public LEADERBOARD_ListHistoricalResponse() {
		super(ID, (LeaderboardListHistoricalInfo)null);
	}
    
	public LEADERBOARD_ListHistoricalResponse(LeaderboardListHistoricalInfo data) {
        super(ID, data);
    }
}
