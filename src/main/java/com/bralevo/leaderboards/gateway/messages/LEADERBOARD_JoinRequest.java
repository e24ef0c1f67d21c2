/*
 * Synchronous request to join the leaderboard named by a boxed id, tagged with the join message ID
 * from MessagesEnumLeaderboards. The getter fulfils ILeaderboardPostPlayerLeaderboardJoinRequest.
 * getResponse and getErrorResponse create new LeaderboardJoinInfo and LeaderboardJoinError
 * objects, the success and error types bound in its generic parameters.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardPostPlayerLeaderboardJoinRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardJoinError;
import com.bralevo.leaderboards.common.types.response.LeaderboardJoinInfo;

/**
 * Request to join leaderboard with given ID.
 */
public class LEADERBOARD_JoinRequest extends SynchronousRequestMessage implements ILeaderboardPostPlayerLeaderboardJoinRequest<LeaderboardJoinInfo, LeaderboardJoinError> {

    /*
     * Serial version uid
     */
    public static final long serialVersionUID = 1L;

    /*
     * The message Id
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_JoinRequest.id;

    /*
     * The leaderboard ID
     */
    public Long leaderboardId;


    /**
     * Constructor.
     *
     */
    public LEADERBOARD_JoinRequest() {
        // Every instance carries the same static join request ID.
        super(ID);
    }

    @Override
    public Long getLeaderboardId() {
        // Returns a Long, which is null if the id was never set.
        return leaderboardId;
    }

    /**
     * Set {@link LEADERBOARD_JoinRequest#leaderboardId}
     * 
     * @param leaderboardId Id of the leaderboard
     * 
     * @return {@link LEADERBOARD_JoinRequest}
     */
    public LEADERBOARD_JoinRequest setLeaderboardId(Long leaderboardId) {
        // The id is stored without validation, so null or any value passes through.
        this.leaderboardId = leaderboardId;
        return this;
    }

    @Override
    public LeaderboardJoinError getErrorResponse() {
        // A new error object is built on each call, so requests never share error state.
        return new LeaderboardJoinError();
    }

    @Override
    public LeaderboardJoinInfo getResponse() {
        // The new response holds a primitive leaderboardId of 0 until set, so it does not show the
        // requested id on its own.
        return new LeaderboardJoinInfo();
    }

}
