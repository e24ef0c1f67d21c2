/*
 * Carries a shorter leaderboard view for user notifications. It holds the schedule, counters, the
 * user's rank and score, two rule lists and custom attributes, but has no competitors table. It
 * passes its own type as ResponseErrorInfo's type argument and implements IInfo. Fields are
 * public; each getter returns the stored value, and each setter assigns and returns this, so an
 * instance can be filled with one chain such as new
 * LeaderboardSummaryNotificationInfo().setLeaderboardId(7L).setScore(BigDecimal.TEN). No value is
 * checked, derived or kept consistent with another here.
 */
package com.bralevo.leaderboards.common.types.notification;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.leaderboards.common.types.domain.AccumulationRule;
import com.bralevo.leaderboards.common.types.domain.CustomAttribute;
import com.bralevo.leaderboards.common.types.response.ResponseErrorInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Class that contains a basic information about a leaderboard used in user
 * notifications.
 * 
 */
public class LeaderboardSummaryNotificationInfo extends ResponseErrorInfo<LeaderboardSummaryNotificationInfo>
		 implements IInfo {
	/**
	 * Set to 1. Where this type goes through Java serialization, changing the value stops old
	 * serialized forms from being read back.
	 */
	public static final long serialVersionUID = 1L;

	public Long leaderboardId;
	public String leaderboardStartTime;
	public String leaderboardEndTime;
	/**
	 * These counters are set on their own and are never recomputed from the time strings. A caller
	 * must keep the two in step, for example by updating both when a leaderboard's end moves.
	 */
	public Long millisecondsTillLeaderboardStart;
	public Long millisecondsTillLeaderboardEnd;
	public Integer participantsCount;
	public Integer rank;
	public String displayName;
	public String description;
	public String bannerUrl;
	/**
	 * An exact decimal. Use compareTo to compare scores, since equals treats 1.5 and 1.50 as
	 * different because of scale.
	 */
	public BigDecimal score;
	public String registrationStatus;
	/**
	 * Remaining, limit and count are independent. With limit 5 and count 5, remaining stays
	 * whatever was last set unless the caller sets it to 0.
	 */
	public Integer remainingEventCount;
	public Integer eventCountLimit;
	public Integer eventCount;
	public String status;
	public Boolean joined;
	public String termsAndConditionsUrl;
	/**
	 * Both rule lists share the AccumulationRule element type but are separate fields. Setting one
	 * never touches the other.
	 */
	public List<AccumulationRule> leaderboardRules;
	public List<AccumulationRule> gamingContextRules;
	public List<CustomAttribute> customAttributes;

	/**
	 * All fields start as null until assigned directly or through the setters.
	 */
	public LeaderboardSummaryNotificationInfo() {
	}

	public String getBannerUrl() {
		return bannerUrl;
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

	/**
	 * Hands back the stored list reference, so edits by the caller change this object's state too.
	 */
	public List<AccumulationRule> getGamingContextRules() {
		return gamingContextRules;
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
	 * Each setter assigns its argument unchanged and returns this to allow chaining.
	 */
	public LeaderboardSummaryNotificationInfo setBannerUrl(String bannerUrl) {
		this.bannerUrl = bannerUrl;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setCustomAttributes(
			List<CustomAttribute> customAttributes) {
		this.customAttributes = customAttributes;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setDescription(
			String description) {
		this.description = description;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setDisplayName(
			String displayName) {
		this.displayName = displayName;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setEventCount(Integer eventCount) {
		this.eventCount = eventCount;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setEventCountLimit(
			Integer eventCountLimit) {
		this.eventCountLimit = eventCountLimit;
		return this;
	}

	/**
	 * Keeps the caller's list reference. Null and empty lists are accepted as they are.
	 */
	public LeaderboardSummaryNotificationInfo setGamingContextRules(
			List<AccumulationRule> gamingContextRules) {
		this.gamingContextRules = gamingContextRules;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setJoined(Boolean joined) {
		this.joined = joined;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setLeaderboardEndTime(
			String leaderboardEndTime) {
		this.leaderboardEndTime = leaderboardEndTime;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setLeaderboardId(
			Long leaderboardId) {
		this.leaderboardId = leaderboardId;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setLeaderboardRules(
			List<AccumulationRule> leaderboardRules) {
		this.leaderboardRules = leaderboardRules;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setLeaderboardStartTime(
			String leaderboardStartTime) {
		this.leaderboardStartTime = leaderboardStartTime;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setMillisecondsTillLeaderboardEnd(
			Long millisecondsTillLeaderboardEnd) {
		this.millisecondsTillLeaderboardEnd = millisecondsTillLeaderboardEnd;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setMillisecondsTillLeaderboardStart(
			Long millisecondsTillLeaderboardStart) {
		this.millisecondsTillLeaderboardStart = millisecondsTillLeaderboardStart;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setParticipantsCount(
			Integer participantsCount) {
		this.participantsCount = participantsCount;
		return this;
	}

	/**
	 * Any Integer is stored, including null, zero and negative values. No range is enforced here.
	 */
	public LeaderboardSummaryNotificationInfo setRank(Integer rank) {
		this.rank = rank;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setRegistrationStatus(
			String registrationStatus) {
		this.registrationStatus = registrationStatus;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setRemainingEventCount(
			Integer remainingEventCount) {
		this.remainingEventCount = remainingEventCount;
		return this;
	}

	/**
	 * The score keeps whatever scale the caller supplied, because there is no rounding or
	 * normalising.
	 */
	public LeaderboardSummaryNotificationInfo setScore(BigDecimal score) {
		this.score = score;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setStatus(String status) {
		this.status = status;
		return this;
	}

	public LeaderboardSummaryNotificationInfo setTermsAndConditionsUrl(
			String termsAndConditionsUrl) {
		this.termsAndConditionsUrl = termsAndConditionsUrl;
		return this;
	}

}
