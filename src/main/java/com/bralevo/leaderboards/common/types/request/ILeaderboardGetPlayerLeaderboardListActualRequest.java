package com.bralevo.leaderboards.common.types.request;

import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import java.util.List;
import java.util.Set;

/**
 * A leaderboard request (get player leaderboard list actual): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardGetPlayerLeaderboardListActualRequest<I, E> {

    String getCurrencyCode();

    List<String> getFilterByRegistrationStatus();

    List<String> getFilterByStatus();

    LeaderboardGamingContext getGamingContext();

    String getLanguageCode();

    Set<SortOption> getSortOptions();

    E getErrorResponse();

    I getResponse();
}
