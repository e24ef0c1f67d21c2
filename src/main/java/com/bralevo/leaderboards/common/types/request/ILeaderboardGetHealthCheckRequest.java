package com.bralevo.leaderboards.common.types.request;

/**
 * A leaderboard request (get health check): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardGetHealthCheckRequest<I, E> {

    E getErrorResponse();

    I getResponse();
}
