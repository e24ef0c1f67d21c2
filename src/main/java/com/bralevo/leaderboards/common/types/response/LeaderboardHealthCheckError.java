package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard health check request: its error code and message.
 */
public class LeaderboardHealthCheckError extends ResponseErrorInfo<LeaderboardHealthCheckError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardHealthCheckError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
