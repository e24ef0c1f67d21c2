package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard unsubscribe summary notifications request: its error code and message.
 */
public class LeaderboardUnsubscribeSummaryNotificationsError extends ResponseErrorInfo<LeaderboardUnsubscribeSummaryNotificationsError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardUnsubscribeSummaryNotificationsError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
