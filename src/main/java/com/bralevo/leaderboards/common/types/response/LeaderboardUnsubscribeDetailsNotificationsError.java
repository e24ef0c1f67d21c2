package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard unsubscribe details notifications request: its error code and message.
 */
public class LeaderboardUnsubscribeDetailsNotificationsError extends ResponseErrorInfo<LeaderboardUnsubscribeDetailsNotificationsError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardUnsubscribeDetailsNotificationsError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
