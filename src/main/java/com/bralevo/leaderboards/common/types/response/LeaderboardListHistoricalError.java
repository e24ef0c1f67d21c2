package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard list historical request: its error code and message.
 */
public class LeaderboardListHistoricalError extends ResponseErrorInfo<LeaderboardListHistoricalError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardListHistoricalError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
