package com.bralevo.leaderboards.common.types.request;

import java.util.List;
import java.util.Set;

/**
 * A leaderboard request (get player leaderboard details list): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardGetPlayerLeaderboardDetailsListRequest<I, E> {

    String getCurrencyCode();

    Set<String> getFieldsWhitelist();

    String getLanguageCode();

    List<Long> getLeaderboardIds();

    String getNetworkId();

    Integer getTopCompetitorsCount();

    E getErrorResponse();

    I getResponse();
}
