package com.bralevo.leaderboards.common.types.request;

/**
 * A leaderboard request (unsubscribe details notifications): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardUnsubscribeDetailsNotificationsRequest<I, E> {

    Long getLeaderboardId();

    E getErrorResponse();

    I getResponse();
}
