package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard details list request: its error code and message.
 */
public class LeaderboardDetailsListError extends ResponseErrorInfo<LeaderboardDetailsListError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardDetailsListError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
