package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard details request: its error code and message.
 */
public class LeaderboardDetailsError extends ResponseErrorInfo<LeaderboardDetailsError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardDetailsError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
