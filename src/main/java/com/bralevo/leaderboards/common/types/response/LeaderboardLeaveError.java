package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard leave request: its error code and message.
 */
public class LeaderboardLeaveError extends ResponseErrorInfo<LeaderboardLeaveError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardLeaveError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
