/*
 * A synchronous NOAUTH request for the details of one leaderboard, named by leaderboardId and
 * scoped by networkId and brandName. It also carries currency and language codes, a
 * topCompetitorsCount and a fields whitelist. All fields are public and null until set. The
 * setters for networkId and brandName return void while the others return this, so those two must
 * be set in separate statements. The response factories give new empty info and error objects on
 * each call.
 */
package com.bralevo.leaderboards.gateway.messages;

import com.bralevo.core.messages.api.SynchronousRequestMessage;
import com.bralevo.leaderboards.common.types.MessagesEnumLeaderboards;
import com.bralevo.leaderboards.common.types.request.ILeaderboardNoAuthGetPlayerLeaderboardDetailsRequest;
import com.bralevo.leaderboards.common.types.response.LeaderboardNoAuthDetailsError;
import com.bralevo.leaderboards.common.types.response.LeaderboardNoAuthDetailsInfo;

import java.util.Set;

public class LEADERBOARD_NOAUTH_DetailsRequest extends SynchronousRequestMessage
		implements ILeaderboardNoAuthGetPlayerLeaderboardDetailsRequest<LeaderboardNoAuthDetailsInfo, LeaderboardNoAuthDetailsError> {

	public static final long serialVersionUID = 1L;
	public static final Integer ID = MessagesEnumLeaderboards.LEADERBOARD_NOAUTH_DetailsRequest.id;

	public String networkId;
	public String brandName;
	public String languageCode;
	public String currencyCode;
	public Long leaderboardId;
	/**
	 * Boxed Integer, so an unset count reads as null, and no range check stops zero or negative
	 * values here.
	 */
	public Integer topCompetitorsCount;
	/**
	 * Stored by reference; a null whitelist and an empty one are distinct values to whatever reads
	 * it.
	 */
	public Set<String> fieldsWhitelist;

	public LEADERBOARD_NOAUTH_DetailsRequest() {
		super(ID);
	}

	@Override
	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	@Override
	public String getCurrencyCode() {
		return currencyCode;
	}

	public LEADERBOARD_NOAUTH_DetailsRequest setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
		return this;
	}

	@Override
	public Set<String> getFieldsWhitelist() {
		return this.fieldsWhitelist;
	}

	public LEADERBOARD_NOAUTH_DetailsRequest setFieldsWhitelist(Set<String> fieldsWhitelist) {
		this.fieldsWhitelist = fieldsWhitelist;
		return this;
	}

	@Override
	public String getLanguageCode() {
		return languageCode;
	}

	public LEADERBOARD_NOAUTH_DetailsRequest setLanguageCode(String languageCode) {
		this.languageCode = languageCode;
		return this;
	}

	@Override
	public Long getLeaderboardId() {
		return leaderboardId;
	}

	/**
	 * Leaderboard to describe; a null id is accepted without complaint here.
	 */
	public LEADERBOARD_NOAUTH_DetailsRequest setLeaderboardId(Long leaderboardId) {
		this.leaderboardId = leaderboardId;
		return this;
	}

	@Override
	public String getNetworkId() {
		return networkId;
	}

	public void setNetworkId(String networkId) {
		this.networkId = networkId;
	}

	@Override
	public Integer getTopCompetitorsCount() {
		return topCompetitorsCount;
	}

	public LEADERBOARD_NOAUTH_DetailsRequest setTopCompetitorsCount(Integer topCompetitorsCount) {
		this.topCompetitorsCount = topCompetitorsCount;
		return this;
	}

	@Override
	public LeaderboardNoAuthDetailsError getErrorResponse() {
		return new LeaderboardNoAuthDetailsError();
	}

	@Override
	public LeaderboardNoAuthDetailsInfo getResponse() {
		return new LeaderboardNoAuthDetailsInfo();
	}
}
