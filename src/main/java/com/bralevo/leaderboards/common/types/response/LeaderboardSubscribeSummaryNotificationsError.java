package com.bralevo.leaderboards.common.types.response;

/**
 * Error answer of a leaderboard subscribe summary notifications request: its error code and message.
 */
public class LeaderboardSubscribeSummaryNotificationsError extends ResponseErrorInfo<LeaderboardSubscribeSummaryNotificationsError> {

    private static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        return "LeaderboardSubscribeSummaryNotificationsError [errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", " + super.toString() + "]";
    }
}
