package com.bralevo.leaderboards.common.types.request;

import java.util.Set;

/**
 * A leaderboard request (no auth get player leaderboard details): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardNoAuthGetPlayerLeaderboardDetailsRequest<I, E> {

    String getBrandName();

    String getCurrencyCode();

    Set<String> getFieldsWhitelist();

    String getLanguageCode();

    Long getLeaderboardId();

    String getNetworkId();

    Integer getTopCompetitorsCount();

    E getErrorResponse();

    I getResponse();
}
