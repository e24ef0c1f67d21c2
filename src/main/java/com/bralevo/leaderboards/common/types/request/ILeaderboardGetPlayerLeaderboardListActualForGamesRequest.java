package com.bralevo.leaderboards.common.types.request;

import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import java.util.List;
import java.util.Set;

/**
 * A leaderboard request (get player leaderboard list actual for games): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardGetPlayerLeaderboardListActualForGamesRequest<I, E> {

    String getCurrencyCode();

    Set<String> getFieldsWhitelist();

    List<String> getFilterByRegistrationStatus();

    List<String> getFilterByStatus();

    Set<LeaderboardGamingContext> getGamingContexts();

    String getLanguageCode();

    Set<SortOption> getSortOptions();

    E getErrorResponse();

    I getResponse();
}
