/*
 * Wraps a LeaderboardListActualForGamesError as the payload of a DataResponseMessage. Its id comes
 * from MessagesEnumLeaderboards once, when the class loads. The two constructors differ only in
 * the payload they pass with that ID: null, or the error given.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardListActualForGamesError;

/**
 * Message with error entry on list actual for games request.
 */
public class LEADERBOARD_ListActualForGamesErrorResponse extends DataResponseMessage<LeaderboardListActualForGamesError> {

	/*
	 * Serial version uid
	 */
	public static final long serialVersionUID = 1L;

	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_ListActualForGamesErrorResponse.id;

	public LEADERBOARD_ListActualForGamesErrorResponse() {
		// The id is still ID; the payload passed up is null.
		super(ID, null);
	}

	public LEADERBOARD_ListActualForGamesErrorResponse(LeaderboardListActualForGamesError infoData) {
		super(ID, infoData);
	}

}
