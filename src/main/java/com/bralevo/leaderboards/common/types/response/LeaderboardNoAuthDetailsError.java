package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard no auth details request: its error code and message.
 */
public class LeaderboardNoAuthDetailsError extends ResponseErrorInfo<LeaderboardNoAuthDetailsError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardNoAuthDetailsError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
