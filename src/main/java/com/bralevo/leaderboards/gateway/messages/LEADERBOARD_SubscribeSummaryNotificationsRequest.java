/*
 * Carries the parameters of a synchronous request to subscribe to leaderboard summary
 * notifications: client platform and type, currency and language codes, a gaming context, two
 * field whitelists and sort options. Every field is public and is also exposed through the getters
 * that ILeaderboardSubscribeSummaryNotificationsRequest requires. Most setters return this, so
 * calls can be chained. The two response factory methods tie the request to its success and error
 * payload types.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.domain.LeaderboardGamingContext;
import com.bralevo.leaderboards.common.types.domain.SortOption;
import com.bralevo.leaderboards.common.types.request.ILeaderboardSubscribeSummaryNotificationsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeSummaryNotificationsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeSummaryNotificationsInfo;

import java.util.Set;

public class LEADERBOARD_SubscribeSummaryNotificationsRequest extends SynchronousRequestMessage implements ILeaderboardSubscribeSummaryNotificationsRequest<LeaderboardSubscribeSummaryNotificationsInfo, LeaderboardSubscribeSummaryNotificationsError> {

    public static final long serialVersionUID = 1L;
    /**
     * Message-type ID looked up from the enum entry of the same name and passed to the superclass
     * by the constructor.
     */
    public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_SubscribeSummaryNotificationsRequest.id;

    //fields
    public String clientPlatform;
    public String clientType;
    public String currencyCode;
    public LeaderboardGamingContext gamingContext;
    public String languageCode;
    public Set<String> notificationFieldsWhitelist;
    public Set<String> responseFieldsWhitelist;
    public Set<SortOption> sortOptions;


    /**
     * Sets only the ID. Every field stays null until a setter or direct assignment fills it, and
     * nothing here checks or defaults them.
     */
    public LEADERBOARD_SubscribeSummaryNotificationsRequest() {
        super(ID);
    }

    @Override
    public String getClientPlatform() {
        return clientPlatform;
    }

    @Override
    public String getClientType() {
        return clientType;
    }

    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public LeaderboardGamingContext getGamingContext() {
        return gamingContext;
    }

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public Set<String> getNotificationFieldsWhitelist() {
        return notificationFieldsWhitelist;
    }

    @Override
    public Set<String> getResponseFieldsWhitelist() {
        return responseFieldsWhitelist;
    }

    @Override
    public Set<SortOption> getSortOptions() {
        return sortOptions;
    }

    public LEADERBOARD_SubscribeSummaryNotificationsRequest setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
        return this;
    }

    public LEADERBOARD_SubscribeSummaryNotificationsRequest setClientType(String clientType) {
        this.clientType = clientType;
        return this;
    }

    public LEADERBOARD_SubscribeSummaryNotificationsRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot sit inside a chain of setter
     * calls.
     */
    public void setGamingContext(LeaderboardGamingContext gamingContext) {
        this.gamingContext = gamingContext;
    }

    public LEADERBOARD_SubscribeSummaryNotificationsRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

    /**
     * Stores the given set itself, not a copy, so later changes the caller makes to it are visible
     * through the getter.
     */
    public LEADERBOARD_SubscribeSummaryNotificationsRequest setNotificationFieldsWhitelist(Set<String> notificationFieldsWhitelist) {
        this.notificationFieldsWhitelist = notificationFieldsWhitelist;
        return this;
    }

    public LEADERBOARD_SubscribeSummaryNotificationsRequest setResponseFieldsWhitelist(Set<String> responseFieldsWhitelist) {
        this.responseFieldsWhitelist = responseFieldsWhitelist;
        return this;
    }

    public LEADERBOARD_SubscribeSummaryNotificationsRequest setSortOptions(Set<SortOption> sortOptions) {
        this.sortOptions = sortOptions;
        return this;
    }

    /**
     * Returns a fresh, default-constructed error payload on each call; no state of the request
     * goes into it.
     */
    @Override
    public LeaderboardSubscribeSummaryNotificationsError getErrorResponse() {
        return new LeaderboardSubscribeSummaryNotificationsError();
    }

    /**
     * Likewise returns a new default success payload on each call, fixing the response type this
     * request expects.
     */
    @Override
    public LeaderboardSubscribeSummaryNotificationsInfo getResponse() {
        return new LeaderboardSubscribeSummaryNotificationsInfo();
    }
}
