/*
 * Data response message that carries a LeaderboardLeaveError payload under the leave error message
 * ID from MessagesEnumLeaderboards.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardLeaveError;

/**
 * Leave request error
 */
public class LEADERBOARD_LeaveErrorResponse extends DataResponseMessage<LeaderboardLeaveError> {

	/*
	 * serial version uid
	 */
	public static final long serialVersionUID = 1L;
	
	/*
	 * The message Id
	 */
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_LeaveErrorResponse.id;

	public LEADERBOARD_LeaveErrorResponse() {
		// Creates the message with a null payload; use the other constructor to attach the error.
		super(ID, null);
	}

	public LEADERBOARD_LeaveErrorResponse(LeaderboardLeaveError infoData) {
		// The error object is handed to the superclass unchecked, so null is accepted.
		super(ID, infoData);
	}

}
