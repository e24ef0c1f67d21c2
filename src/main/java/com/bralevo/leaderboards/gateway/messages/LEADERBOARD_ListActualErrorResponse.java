/*
 * Wraps a LeaderboardListActualError payload in a response message tagged with its own
 * enum-assigned ID, distinct from the success response's ID.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualError;

public class LEADERBOARD_ListActualErrorResponse extends DataResponseMessage<LeaderboardListActualError> {
    
	public static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListActualErrorResponse.id;


	/**
	 * Creates the message with no payload; the typed null cast selects the parent's payload
	 * constructor.
	 */
	public LEADERBOARD_ListActualErrorResponse() {
		super(ID, (LeaderboardListActualError)null);
	}

    public LEADERBOARD_ListActualErrorResponse(LeaderboardListActualError data) {
        super(ID, data);
    }
}
