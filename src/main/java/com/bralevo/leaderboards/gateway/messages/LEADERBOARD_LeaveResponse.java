/*
 * Carries a LeaderboardLeaveInfo payload back as the answer to a leave request, tagged with the
 * enum-assigned response ID.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.response.LeaderboardLeaveInfo;

public class LEADERBOARD_LeaveResponse extends DataResponseMessage<LeaderboardLeaveInfo> {

   public static final long serialVersionUID = 1L;
   public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_LeaveResponse.id;


   public LEADERBOARD_LeaveResponse() {
	   // The cast gives null a static type, so overload resolution picks the parent constructor
	   // that takes the payload type.
	   super(ID, (LeaderboardLeaveInfo) null);
   }

   public LEADERBOARD_LeaveResponse(LeaderboardLeaveInfo data) {
	   super(ID, data);
   }
}
