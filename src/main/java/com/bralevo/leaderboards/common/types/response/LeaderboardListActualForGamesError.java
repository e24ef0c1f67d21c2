package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard list actual for games request: its error code and message.
 */
public class LeaderboardListActualForGamesError extends ResponseErrorInfo<LeaderboardListActualForGamesError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardListActualForGamesError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
