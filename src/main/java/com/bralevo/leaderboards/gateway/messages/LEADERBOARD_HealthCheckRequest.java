/*
 * Synchronous health check request with no fields beyond the message ID from
 * MessagesEnumLeaderboards. When a reply is built, it supplies a new LeaderboardHealthCheckInfo
 * for success or a new LeaderboardHealthCheckError for failure.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardGetHealthCheckRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardHealthCheckError;
import com.bralevo.leaderboards.common.types.response.LeaderboardHealthCheckInfo;

public class LEADERBOARD_HealthCheckRequest extends SynchronousRequestMessage implements ILeaderboardGetHealthCheckRequest<LeaderboardHealthCheckInfo, LeaderboardHealthCheckError>{

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * The message Id
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_HealthCheckRequest.id;


    public LEADERBOARD_HealthCheckRequest() {
        // Every health check request carries this same static ID.
        super(ID);
    }

    @Override
    public LeaderboardHealthCheckError getErrorResponse() {
        // Each call returns a fresh error object, so replies never share instances.
        return new LeaderboardHealthCheckError();
    }

    @Override
    public LeaderboardHealthCheckInfo getResponse() {
        // Uses the no-argument constructor, so status and body start null until the handler sets
        // them.
        return new LeaderboardHealthCheckInfo();
    }
}
