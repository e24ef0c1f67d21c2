package com.bralevo.leaderboards.common.types.request;

import java.util.Set;

/**
 * A leaderboard request (subscribe details notifications): its fields, and the response and error payloads that answer it.
 */
public interface ILeaderboardSubscribeDetailsNotificationsRequest<I, E> {

    String getCurrencyCode();

    String getLanguageCode();

    Long getLeaderboardId();

    String getNetworkId();

    Set<String> getNotificationFieldsWhitelist();

    Integer getTopCompetitorsCount();

    E getErrorResponse();

    I getResponse();
}
