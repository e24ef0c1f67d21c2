package com.bralevo.leaderboards.common.types.request;

/**
 * A leaderboard request (post player leaderboard join): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardPostPlayerLeaderboardJoinRequest<I, E> {

    Long getLeaderboardId();

    E getErrorResponse();

    I getResponse();
}
