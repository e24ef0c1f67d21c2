package com.bralevo.leaderboards.common.types.request;

import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import java.util.Set;

/**
 * A leaderboard request (subscribe summary notifications): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardSubscribeSummaryNotificationsRequest<I, E> {

    String getClientPlatform();

    String getClientType();

    String getCurrencyCode();

    LeaderboardGamingContext getGamingContext();

    String getLanguageCode();

    Set<String> getNotificationFieldsWhitelist();

    Set<String> getResponseFieldsWhitelist();

    Set<SortOption> getSortOptions();

    E getErrorResponse();

    I getResponse();
}
