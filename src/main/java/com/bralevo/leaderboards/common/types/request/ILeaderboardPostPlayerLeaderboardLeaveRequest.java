package com.bralevo.leaderboards.common.types.request;

/**
 * A leaderboard request (post player leaderboard leave): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardPostPlayerLeaderboardLeaveRequest<I, E> {

    Long getLeaderboardId();

    E getErrorResponse();

    I getResponse();
}
