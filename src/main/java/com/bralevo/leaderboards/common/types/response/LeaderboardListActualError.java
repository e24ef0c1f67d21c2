package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard list actual request: its error code and message.
 */
public class LeaderboardListActualError extends ResponseErrorInfo<LeaderboardListActualError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardListActualError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
