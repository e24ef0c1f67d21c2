/*
 * Carries one leaderboard's list-level data as public, boxed fields: identity and text, start and
 * end times with matching countdowns, registration times and status, the player's join flag, rank,
 * score and event counts, link fields, rules, custom attributes and gaming context. Each field has
 * a getter and a setter that returns this for chaining, and the details class inherits all of
 * them. Every field starts null and no method computes, validates or relates one field to another.
 * toString lists every field in declaration order.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * A leaderboard as the player sees it in a list: its times, registration and run status, the
 * player's rank, score and event counts. Times are server local "yyyy-MM-dd'T'HH:mm:ss" text; the
 * milliseconds-till values are counted by the server when it answers.
 */
public class PlayerLeaderboardSummary implements IInfo {

    /**
     * Fixed serialization version id; subclasses declare their own.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed like every field here, so null means the value was never set; unboxing a null getter
     * result into a primitive, such as long id = getLeaderboardId(), throws NullPointerException.
     */
    public Long leaderboardId;
    public String name;
    public String displayName;
    public String description;
    public String bannerUrl;
    /**
     * Times are plain text and are never parsed here, so a malformed value is stored and printed
     * unchanged.
     */
    public String leaderboardStartTime;
    public String leaderboardEndTime;
    /**
     * Stored as fixed numbers and never recounted, so a value of 60000 stays 60000 however long
     * the object is kept; a reader wanting the time left now must subtract the time elapsed since
     * the value was set.
     */
    public Long millisecondsTillLeaderboardStart;
    public Long millisecondsTillLeaderboardEnd;
    public String registrationStartTime;
    public String registrationEndTime;
    public Long millisecondsTillRegistrationStart;
    public Long millisecondsTillRegistrationEnd;
    /**
     * Status values are free text; no list of allowed values is checked in this class.
     */
    public String registrationStatus;
    public String status;
    /**
     * Boolean, not boolean: null is a third state, and if (getJoined()) throws
     * NullPointerException when it is unset.
     */
    public Boolean joined;
    /**
     * Count, rank and score are separate inputs; nothing here derives rank from score or checks
     * rank against participantsCount.
     */
    public Integer participantsCount;
    public Integer rank;
    /**
     * BigDecimal.toString can print exponent form, e.g. new BigDecimal("1E+3") shows as 1E+3 in
     * toString, not 1000.
     */
    public BigDecimal score;
    /**
     * The three event counts are set independently; count 3 with limit 10 does not make remaining
     * 7 unless the caller sets it so.
     */
    public Integer eventCount;
    public Integer eventCountLimit;
    public Integer remainingEventCount;
    public String termsAndConditionsUrl;
    public String widgetIconUrl;
    public String widgetExternalPageUrl;
    /**
     * Boxed flag that may be null alongside the widget URL fields; no code here picks between it
     * and those URLs.
     */
    public Boolean useCasinoDefaultURL;
    /**
     * Rule and attribute lists are stored as given, without copying; edits to the caller's list
     * show up here.
     */
    public List<AccumulationRule> leaderboardRules;
    public List<CustomAttribute> customAttributes;
    public GamingContextInfo gamingContextInfo;

    /**
     * No-arg constructor leaving every field null, so a partly filled summary is always possible.
     */
    public PlayerLeaderboardSummary() {
    }

    public Long getLeaderboardId() {
        return leaderboardId;
    }

    /**
     * Setters return PlayerLeaderboardSummary, so a chain started on a details object loses its
     * details type after the first call to one of these.
     */
    public PlayerLeaderboardSummary setLeaderboardId(Long leaderboardId) {
        this.leaderboardId = leaderboardId;
        return this;
    }

    public String getName() {
        return name;
    }

    public PlayerLeaderboardSummary setName(String name) {
        this.name = name;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public PlayerLeaderboardSummary setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PlayerLeaderboardSummary setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public PlayerLeaderboardSummary setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
        return this;
    }

    public String getLeaderboardStartTime() {
        return leaderboardStartTime;
    }

    public PlayerLeaderboardSummary setLeaderboardStartTime(String leaderboardStartTime) {
        this.leaderboardStartTime = leaderboardStartTime;
        return this;
    }

    public String getLeaderboardEndTime() {
        return leaderboardEndTime;
    }

    public PlayerLeaderboardSummary setLeaderboardEndTime(String leaderboardEndTime) {
        this.leaderboardEndTime = leaderboardEndTime;
        return this;
    }

    /**
     * Returns the stored countdown as it is, without adjusting it for time passed since it was
     * set.
     */
    public Long getMillisecondsTillLeaderboardStart() {
        return millisecondsTillLeaderboardStart;
    }

    public PlayerLeaderboardSummary setMillisecondsTillLeaderboardStart(Long millisecondsTillLeaderboardStart) {
        this.millisecondsTillLeaderboardStart = millisecondsTillLeaderboardStart;
        return this;
    }

    public Long getMillisecondsTillLeaderboardEnd() {
        return millisecondsTillLeaderboardEnd;
    }

    public PlayerLeaderboardSummary setMillisecondsTillLeaderboardEnd(Long millisecondsTillLeaderboardEnd) {
        this.millisecondsTillLeaderboardEnd = millisecondsTillLeaderboardEnd;
        return this;
    }

    public String getRegistrationStartTime() {
        return registrationStartTime;
    }

    public PlayerLeaderboardSummary setRegistrationStartTime(String registrationStartTime) {
        this.registrationStartTime = registrationStartTime;
        return this;
    }

    public String getRegistrationEndTime() {
        return registrationEndTime;
    }

    public PlayerLeaderboardSummary setRegistrationEndTime(String registrationEndTime) {
        this.registrationEndTime = registrationEndTime;
        return this;
    }

    public Long getMillisecondsTillRegistrationStart() {
        return millisecondsTillRegistrationStart;
    }

    public PlayerLeaderboardSummary setMillisecondsTillRegistrationStart(Long millisecondsTillRegistrationStart) {
        this.millisecondsTillRegistrationStart = millisecondsTillRegistrationStart;
        return this;
    }

    public Long getMillisecondsTillRegistrationEnd() {
        return millisecondsTillRegistrationEnd;
    }

    public PlayerLeaderboardSummary setMillisecondsTillRegistrationEnd(Long millisecondsTillRegistrationEnd) {
        this.millisecondsTillRegistrationEnd = millisecondsTillRegistrationEnd;
        return this;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public PlayerLeaderboardSummary setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public PlayerLeaderboardSummary setStatus(String status) {
        this.status = status;
        return this;
    }

    public Boolean getJoined() {
        return joined;
    }

    public PlayerLeaderboardSummary setJoined(Boolean joined) {
        this.joined = joined;
        return this;
    }

    public Integer getParticipantsCount() {
        return participantsCount;
    }

    public PlayerLeaderboardSummary setParticipantsCount(Integer participantsCount) {
        this.participantsCount = participantsCount;
        return this;
    }

    public Integer getRank() {
        return rank;
    }

    public PlayerLeaderboardSummary setRank(Integer rank) {
        this.rank = rank;
        return this;
    }

    public BigDecimal getScore() {
        return score;
    }

    public PlayerLeaderboardSummary setScore(BigDecimal score) {
        this.score = score;
        return this;
    }

    public Integer getEventCount() {
        return eventCount;
    }

    public PlayerLeaderboardSummary setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
        return this;
    }

    public Integer getEventCountLimit() {
        return eventCountLimit;
    }

    public PlayerLeaderboardSummary setEventCountLimit(Integer eventCountLimit) {
        this.eventCountLimit = eventCountLimit;
        return this;
    }

    public Integer getRemainingEventCount() {
        return remainingEventCount;
    }

    public PlayerLeaderboardSummary setRemainingEventCount(Integer remainingEventCount) {
        this.remainingEventCount = remainingEventCount;
        return this;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public PlayerLeaderboardSummary setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
        return this;
    }

    public String getWidgetIconUrl() {
        return widgetIconUrl;
    }

    public PlayerLeaderboardSummary setWidgetIconUrl(String widgetIconUrl) {
        this.widgetIconUrl = widgetIconUrl;
        return this;
    }

    public String getWidgetExternalPageUrl() {
        return widgetExternalPageUrl;
    }

    public PlayerLeaderboardSummary setWidgetExternalPageUrl(String widgetExternalPageUrl) {
        this.widgetExternalPageUrl = widgetExternalPageUrl;
        return this;
    }

    public Boolean getUseCasinoDefaultURL() {
        return useCasinoDefaultURL;
    }

    public PlayerLeaderboardSummary setUseCasinoDefaultURL(Boolean useCasinoDefaultURL) {
        this.useCasinoDefaultURL = useCasinoDefaultURL;
        return this;
    }

    public List<AccumulationRule> getLeaderboardRules() {
        return leaderboardRules;
    }

    public PlayerLeaderboardSummary setLeaderboardRules(List<AccumulationRule> leaderboardRules) {
        this.leaderboardRules = leaderboardRules;
        return this;
    }

    public List<CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    public PlayerLeaderboardSummary setCustomAttributes(List<CustomAttribute> customAttributes) {
        this.customAttributes = customAttributes;
        return this;
    }

    public GamingContextInfo getGamingContextInfo() {
        return gamingContextInfo;
    }

    public PlayerLeaderboardSummary setGamingContextInfo(GamingContextInfo gamingContextInfo) {
        this.gamingContextInfo = gamingContextInfo;
        return this;
    }

    /**
     * Null fields print as null and lists print through each element's toString, e.g.
     * customAttributes=[CustomAttribute [name=a, value=b]].
     */
    @Override
    public String toString() {
        return "PlayerLeaderboardSummary [leaderboardId=" + leaderboardId + ", name=" + name + ", displayName=" + displayName + ", description=" + description + ", bannerUrl=" + bannerUrl + ", leaderboardStartTime=" + leaderboardStartTime + ", leaderboardEndTime=" + leaderboardEndTime + ", millisecondsTillLeaderboardStart=" + millisecondsTillLeaderboardStart + ", millisecondsTillLeaderboardEnd=" + millisecondsTillLeaderboardEnd + ", registrationStartTime=" + registrationStartTime + ", registrationEndTime=" + registrationEndTime + ", millisecondsTillRegistrationStart=" + millisecondsTillRegistrationStart + ", millisecondsTillRegistrationEnd=" + millisecondsTillRegistrationEnd + ", registrationStatus=" + registrationStatus + ", status=" + status + ", joined=" + joined + ", participantsCount=" + participantsCount + ", rank=" + rank + ", score=" + score + ", eventCount=" + eventCount + ", eventCountLimit=" + eventCountLimit + ", remainingEventCount=" + remainingEventCount + ", termsAndConditionsUrl=" + termsAndConditionsUrl + ", widgetIconUrl=" + widgetIconUrl + ", widgetExternalPageUrl=" + widgetExternalPageUrl + ", useCasinoDefaultURL=" + useCasinoDefaultURL + ", leaderboardRules=" + leaderboardRules + ", customAttributes=" + customAttributes + ", gamingContextInfo=" + gamingContextInfo + "]";
    }
}
