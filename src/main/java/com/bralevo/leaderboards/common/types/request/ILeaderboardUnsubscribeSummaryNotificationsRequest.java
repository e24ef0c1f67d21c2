package com.bralevo.leaderboards.common.types.request;

/**
 * A leaderboard request (unsubscribe summary notifications): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardUnsubscribeSummaryNotificationsRequest<I, E> {

    E getErrorResponse();

    I getResponse();
}
