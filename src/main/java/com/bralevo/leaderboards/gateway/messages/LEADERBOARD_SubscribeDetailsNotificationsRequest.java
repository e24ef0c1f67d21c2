/*
 * A synchronous request to subscribe to notifications about one leaderboard's details. It names
 * the leaderboard by leaderboardId and the network by networkId, and carries currency and language
 * codes, a top-competitors count and a whitelist of notification fields. Fields are public and
 * null until set. The response factories produce new empty info and error payloads per call.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardSubscribeDetailsNotificationsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeDetailsNotificationsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardSubscribeDetailsNotificationsInfo;

import java.util.Set;

public class LEADERBOARD_SubscribeDetailsNotificationsRequest extends SynchronousRequestMessage
        implements ILeaderboardSubscribeDetailsNotificationsRequest<LeaderboardSubscribeDetailsNotificationsInfo, LeaderboardSubscribeDetailsNotificationsError> {

	public static final long serialVersionUID = 1L;
   public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_SubscribeDetailsNotificationsRequest.id;


    public String networkId;
    public String languageCode;
    public String currencyCode;
    /**
     * Leaderboard whose details the subscription concerns; null is accepted here.
     */
    public Long leaderboardId;
    /**
     * Boxed, so an unset count reads back as null, and no bounds are applied here.
     */
    public Integer topCompetitorsCount;
    /**
     * Named for notification fields, unlike the fieldsWhitelist of the NOAUTH details request; the
     * setter stores it by reference.
     */
    public Set<String> notificationFieldsWhitelist;


    public LEADERBOARD_SubscribeDetailsNotificationsRequest() {
        super(ID);
    }


    @Override
    public String getCurrencyCode() {
        return currencyCode;
    }

    public LEADERBOARD_SubscribeDetailsNotificationsRequest setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }

    @Override
    public String getLanguageCode() {
        return languageCode;
    }

    public LEADERBOARD_SubscribeDetailsNotificationsRequest setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

	@Override
	public Long getLeaderboardId() {
		return leaderboardId;
	}

	public LEADERBOARD_SubscribeDetailsNotificationsRequest setLeaderboardId(Long leaderboardId) {
		this.leaderboardId = leaderboardId;
		return this;
	}

    @Override
    public String getNetworkId() {
        return networkId;
    }

    /**
     * Returns void, unlike the other setters, so it has to be called as its own statement rather
     * than inside a setter chain.
     */
    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }
    
	@Override
	public Set<String> getNotificationFieldsWhitelist() {
		return notificationFieldsWhitelist;
	}
	
	public LEADERBOARD_SubscribeDetailsNotificationsRequest setNotificationFieldsWhitelist(Set<String> notificationFieldsWhitelist) {
		this.notificationFieldsWhitelist = notificationFieldsWhitelist;
		return this;
	}
	
    @Override
    public Integer getTopCompetitorsCount() {
        return topCompetitorsCount;
    }

    public LEADERBOARD_SubscribeDetailsNotificationsRequest setTopCompetitorsCount(Integer topCompetitorsCount) {
        this.topCompetitorsCount = topCompetitorsCount;
        return this;
    }
    
    /**
     * Returns a new error payload on every call.
     */
    @Override
    public LeaderboardSubscribeDetailsNotificationsError getErrorResponse() {
        return new LeaderboardSubscribeDetailsNotificationsError();
    }

    @Override
    public LeaderboardSubscribeDetailsNotificationsInfo getResponse() {
        return new LeaderboardSubscribeDetailsNotificationsInfo();
    }
}
