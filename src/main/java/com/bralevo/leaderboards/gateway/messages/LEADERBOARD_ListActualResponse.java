/*
 * Successful answer to a ListActual request, wrapping LeaderboardListActualInfo under the
 * enum-assigned response ID.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualInfo;

public class LEADERBOARD_ListActualResponse extends DataResponseMessage<LeaderboardListActualInfo> {
    
	public static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListActualResponse.id;


	public LEADERBOARD_ListActualResponse() {
		// Starts with a null payload; the cast on null selects the parent constructor that takes
		// the payload type.
		super(ID, (LeaderboardListActualInfo)null);
	}
    
    public LEADERBOARD_ListActualResponse(LeaderboardListActualInfo data) {
        super(ID, data);
    }
}
