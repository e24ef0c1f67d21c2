package com.bralevo.leaderboards.common.types.request;

import java.util.Set;

/**
 * A leaderboard request (get player leaderboard details): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardGetPlayerLeaderboardDetailsRequest<I, E> {

    String getCurrencyCode();

    Set<String> getFieldsWhitelist();

    String getLanguageCode();

    Long getLeaderboardId();

    String getNetworkId();

    Integer getTopCompetitorsCount();

    E getErrorResponse();

    I getResponse();
}
