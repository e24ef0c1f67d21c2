/*
 * Carries a leaderboard's full state to a user notification: its schedule, counters, the user's
 * rank and score, rules, custom attributes and a competitors table. The class passes its own type
 * as the type argument to ResponseErrorInfo and implements IInfo. Every field is public and can be
 * read or written directly. The getters return the stored value, and each setter stores its
 * argument and returns this, so a caller can build an instance in one chain, for example new
 * LeaderboardDetailsNotificationInfo().setLeaderboardId(5L).setRank(2). Nothing here validates,
 * derives or links values; each field holds exactly what was last assigned.
 */
package com.bralevo.leaderboards.common.types.notification;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.leaderboards.common.types.domain.AccumulationRule;
import com.bralevo.leaderboards.common.types.domain.CompetitorTableItem;
import com.bralevo.leaderboards.common.types.domain.CustomAttribute;
import com.bralevo.leaderboards.common.types.response.ResponseErrorInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Class that holds detailed leaderboard data used in user
 * notifications.
 * 
 */
public class LeaderboardDetailsNotificationInfo extends ResponseErrorInfo<LeaderboardDetailsNotificationInfo>
		 implements IInfo {
	/**
	 * Fixed at 1. Where this type is written with Java serialization, changing the value makes
	 * streams written under the old value fail to deserialize.
	 */
	public static final long serialVersionUID = 1L;

	public Long leaderboardId;
	public String leaderboardStartTime;
	public String leaderboardEndTime;
	/**
	 * These counters are stored separately from the start and end time strings, and nothing here
	 * computes one from the other. A caller that changes a time must also update the matching
	 * counter.
	 */
	public Long millisecondsTillLeaderboardStart;
	public Long millisecondsTillLeaderboardEnd;
	/**
	 * Boxed types let null mean "not supplied", which differs from a real 0 participants or rank
	 * 0.
	 */
	public Integer participantsCount;
	public Integer rank;
	public String displayName;
	public String description;
	public String bannerUrl;
	/**
	 * BigDecimal keeps the exact decimal value. Compare scores with compareTo, because equals also
	 * compares scale, so 2.0 and 2.00 are not equal under equals.
	 */
	public BigDecimal score;
	public String registrationStatus;
	/**
	 * The three event counters are not tied together. For a limit of 10 and a count of 3, the
	 * caller must also set remaining to 7 itself.
	 */
	public Integer remainingEventCount;
	public Integer eventCountLimit;
	public Integer eventCount;
	public String status;
	/**
	 * A Boolean, so it can be true, false or null (unknown).
	 */
	public Boolean joined;
	public String termsAndConditionsUrl;
	/**
	 * The lists are held by reference. Whoever passes a list in and then changes it also changes
	 * what this object reports.
	 */
	public List<AccumulationRule> leaderboardRules;
	public List<CustomAttribute> customAttributes;
	public List<CompetitorTableItem> competitorsTable;

	/**
	 * Leaves every field null. Values arrive later through direct field assignment or the chained
	 * setters.
	 */
	public LeaderboardDetailsNotificationInfo() {
	}

	public String getBannerUrl() {
		return bannerUrl;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
	 * this object.
	 */
	public List<CompetitorTableItem> getCompetitorsTable() {
		return competitorsTable;
	}

	public List<CustomAttribute> getCustomAttributes() {
		return customAttributes;
	}

	public String getDescription() {
		return description;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Integer getEventCount() {
		return eventCount;
	}

	public Integer getEventCountLimit() {
		return eventCountLimit;
	}

	public Boolean getJoined() {
		return joined;
	}

	public String getLeaderboardEndTime() {
		return leaderboardEndTime;
	}

	public Long getLeaderboardId() {
		return leaderboardId;
	}

	public List<AccumulationRule> getLeaderboardRules() {
		return leaderboardRules;
	}

	public String getLeaderboardStartTime() {
		return leaderboardStartTime;
	}

	public Long getMillisecondsTillLeaderboardEnd() {
		return millisecondsTillLeaderboardEnd;
	}

	public Long getMillisecondsTillLeaderboardStart() {
		return millisecondsTillLeaderboardStart;
	}

	public Integer getParticipantsCount() {
		return participantsCount;
	}

	public Integer getRank() {
		return rank;
	}

	public String getRegistrationStatus() {
		return registrationStatus;
	}

	public Integer getRemainingEventCount() {
		return remainingEventCount;
	}

	public BigDecimal getScore() {
		return score;
	}

	public String getStatus() {
		return status;
	}

	public String getTermsAndConditionsUrl() {
		return termsAndConditionsUrl;
	}

	/**
	 * Every setter follows this pattern: assign, then return this so calls can be chained.
	 */
	public LeaderboardDetailsNotificationInfo setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
		return this;
	}

	/**
	 * Stores the given reference as is. A null or empty list is kept without any check.
	 */
	public LeaderboardDetailsNotificationInfo setCompetitorsTable(
			List<CompetitorTableItem> competitorsTable) {
		this.competitorsTable = competitorsTable;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setCustomAttributes(
			List<CustomAttribute> customAttributes) {
		this.customAttributes = customAttributes;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setDescription(
			String description) {
		this.description = description;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setDisplayName(
			String displayName) {
		this.displayName = displayName;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setEventCount(Integer eventCount) {
		this.eventCount = eventCount;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setEventCountLimit(
			Integer eventCountLimit) {
		this.eventCountLimit = eventCountLimit;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setJoined(Boolean joined) {
		this.joined = joined;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setLeaderboardEndTime(
			String leaderboardEndTime) {
		this.leaderboardEndTime = leaderboardEndTime;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setLeaderboardId(
			Long leaderboardId) {
		this.leaderboardId = leaderboardId;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setLeaderboardRules(
			List<AccumulationRule> leaderboardRules) {
		this.leaderboardRules = leaderboardRules;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setLeaderboardStartTime(
			String leaderboardStartTime) {
		this.leaderboardStartTime = leaderboardStartTime;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setMillisecondsTillLeaderboardEnd(
			Long millisecondsTillLeaderboardEnd) {
		this.millisecondsTillLeaderboardEnd = millisecondsTillLeaderboardEnd;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setMillisecondsTillLeaderboardStart(
			Long millisecondsTillLeaderboardStart) {
		this.millisecondsTillLeaderboardStart = millisecondsTillLeaderboardStart;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setParticipantsCount(
			Integer participantsCount) {
		this.participantsCount = participantsCount;
		return this;
	}

	/**
	 * No range check: null, zero or negative ranks are all stored unchanged.
	 */
	public LeaderboardDetailsNotificationInfo setRank(Integer rank) {
		this.rank = rank;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setRegistrationStatus(
			String registrationStatus) {
		this.registrationStatus = registrationStatus;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setRemainingEventCount(
			Integer remainingEventCount) {
		this.remainingEventCount = remainingEventCount;
		return this;
	}

	/**
	 * Stored without rounding or rescaling, so the scale the caller used is the scale later
	 * readers see.
	 */
	public LeaderboardDetailsNotificationInfo setScore(BigDecimal score) {
		this.score = score;
		return this;
	}

	public LeaderboardDetailsNotificationInfo setStatus(String status) {
		this.status = status;
		return this;
	}

	/**
	 * The last setter in the chain API. Like the others it accepts any string, including null or
	 * empty.
	 */
	public LeaderboardDetailsNotificationInfo setTermsAndConditionsUrl(
			String termsAndConditionsUrl) {
		this.termsAndConditionsUrl = termsAndConditionsUrl;
		return this;
	}

}
