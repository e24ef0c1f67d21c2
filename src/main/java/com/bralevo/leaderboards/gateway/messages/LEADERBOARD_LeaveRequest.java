/*
 * A synchronous request asking to leave one leaderboard, named only by leaderboardId. The no-arg
 * constructor registers the enum-assigned message ID with the base class, and setLeaderboardId
 * returns this so the id can be set in a chain.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardPostPlayerLeaderboardLeaveRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardLeaveError;
import com.bralevo.leaderboards.common.types.response.LeaderboardLeaveInfo;

public class LEADERBOARD_LeaveRequest extends SynchronousRequestMessage
								 implements ILeaderboardPostPlayerLeaderboardLeaveRequest<LeaderboardLeaveInfo, LeaderboardLeaveError> {

   public static final long serialVersionUID = 1L;
   public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_LeaveRequest.id;

   public Long leaderboardId;


   public LEADERBOARD_LeaveRequest() {
	   super(ID);
   }


	@Override
	public Long getLeaderboardId() {
		return leaderboardId;
	}

	public LEADERBOARD_LeaveRequest setLeaderboardId(Long leaderboardId) {
		this.leaderboardId = leaderboardId;
		return this;
	}

    
	/**
	 * Builds a new empty error object on each call, so no two callers share one instance;
	 * getResponse does the same for the success type.
	 */
	@Override
	public LeaderboardLeaveError getErrorResponse() {
		return new LeaderboardLeaveError();
	}

	@Override
	public LeaderboardLeaveInfo getResponse() {
		return new LeaderboardLeaveInfo();
	}

}
