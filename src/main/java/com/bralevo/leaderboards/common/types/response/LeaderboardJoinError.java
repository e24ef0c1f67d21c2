package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard join request: its error code and message.
 */
public class LeaderboardJoinError extends ResponseErrorInfo<LeaderboardJoinError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardJoinError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
