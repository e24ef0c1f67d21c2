package com.bralevo.leaderboards.common.types.request;

import com.bralevo.leaderboards.common.types.domain.SortOption;
import java.util.Set;

/**
 * A leaderboard request (get player leaderboard list historical): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardGetPlayerLeaderboardListHistoricalRequest<I, E> {

    Integer getStartFrom();

    Integer getCount();

    String getCurrencyCode();

    String getLanguageCode();

    String getFilterByEndTime();

    Set<SortOption> getSortOptions();

    E getErrorResponse();

    I getResponse();
}
