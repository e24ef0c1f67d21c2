package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard subscribe details notifications request: its error code and message.
 */
public class LeaderboardSubscribeDetailsNotificationsError extends ResponseErrorInfo<LeaderboardSubscribeDetailsNotificationsError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardSubscribeDetailsNotificationsError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
