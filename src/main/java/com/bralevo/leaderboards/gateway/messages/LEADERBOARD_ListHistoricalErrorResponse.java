/*
 * Error answer to a ListHistorical request. It wraps a LeaderboardListHistoricalError payload and
 * tags it with its own enum ID, distinct from the success response's ID.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardListHistoricalError;

public class LEADERBOARD_ListHistoricalErrorResponse extends DataResponseMessage<LeaderboardListHistoricalError> {
    
	public static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListHistoricalErrorResponse.id;


	public LEADERBOARD_ListHistoricalErrorResponse() {
		// Null payload, typed by the cast so the payload-typed parent constructor is chosen.
		super(ID, (LeaderboardListHistoricalError)null);
	}

    public LEADERBOARD_ListHistoricalErrorResponse(LeaderboardListHistoricalError data) {
        super(ID, data);
    }
}
