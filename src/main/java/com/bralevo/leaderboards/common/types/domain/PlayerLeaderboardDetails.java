/*
 * Extends the list-level leaderboard summary with the full detail a single leaderboard needs:
 * eligible games, the competitor table, participant limits, the prize threshold, and two prize
 * sets (ranked and point-based), each with its own short and long descriptions and icon. Every
 * field is public, starts null, and has a getter and a chaining setter. The setters store the
 * given object itself without copying it. toString prints this class's fields first, then nests
 * the summary's text at the end.
 */
package com.bralevo.leaderboards.common.types.domain;


import java.math.BigDecimal;
import java.util.List;

/**
 * A leaderboard with its details: the summary plus the eligible games, the competitor table and
 * the prizes (by rank and by points).
 */
public class PlayerLeaderboardDetails extends PlayerLeaderboardSummary {

    /**
     * Own serialization version id, separate from the one in the summary class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Setters keep the caller's list by reference, so later changes to that list, or to the list a
     * getter hands out, change this object too.
     */
    public List<String> eligibleGames;
    public List<CompetitorTableItem> competitorsTable;
    /**
     * Both limits are boxed and independent; nothing here checks that the minimum is at most the
     * maximum, and null is a possible value for either.
     */
    public Integer minParticipantsCount;
    public Integer maxParticipantsCount;
    /**
     * BigDecimal keeps the exact decimal scale it was given, so 10 and 10.00 print differently in
     * toString.
     */
    public BigDecimal minPointsForPrizeIssue;
    public String prizeDescription;
    public String longPrizeDescription;
    public String prizeIconUrl;
    /**
     * Ranked prizes and the point-based prizes further down are separate lists, each with its own
     * description, long description and icon fields.
     */
    public List<LeaderboardPrizeSummary> prizes;
    public String pointBasedPrizeDescription;
    public String pointBasedLongPrizeDescription;
    public String pointBasedPrizeIconUrl;
    public List<LeaderboardPointBasedPrizeSummary> pointBasedPrizes;

    /**
     * All fields start null; nothing is filled in until a setter or direct assignment runs.
     */
    public PlayerLeaderboardDetails() {
    }

    public List<String> getEligibleGames() {
        return eligibleGames;
    }

    /**
     * Setters here return PlayerLeaderboardDetails, but the inherited summary setters return
     * PlayerLeaderboardSummary, so a chain that needs both must call these first, e.g.
     * d.setPrizes(p).setRank(1), not setRank(1).setPrizes(p).
     */
    public PlayerLeaderboardDetails setEligibleGames(List<String> eligibleGames) {
        this.eligibleGames = eligibleGames;
        return this;
    }

    public List<CompetitorTableItem> getCompetitorsTable() {
        return competitorsTable;
    }

    public PlayerLeaderboardDetails setCompetitorsTable(List<CompetitorTableItem> competitorsTable) {
        this.competitorsTable = competitorsTable;
        return this;
    }

    public Integer getMinParticipantsCount() {
        return minParticipantsCount;
    }

    public PlayerLeaderboardDetails setMinParticipantsCount(Integer minParticipantsCount) {
        this.minParticipantsCount = minParticipantsCount;
        return this;
    }

    public Integer getMaxParticipantsCount() {
        return maxParticipantsCount;
    }

    public PlayerLeaderboardDetails setMaxParticipantsCount(Integer maxParticipantsCount) {
        this.maxParticipantsCount = maxParticipantsCount;
        return this;
    }

    public BigDecimal getMinPointsForPrizeIssue() {
        return minPointsForPrizeIssue;
    }

    public PlayerLeaderboardDetails setMinPointsForPrizeIssue(BigDecimal minPointsForPrizeIssue) {
        this.minPointsForPrizeIssue = minPointsForPrizeIssue;
        return this;
    }

    public String getPrizeDescription() {
        return prizeDescription;
    }

    public PlayerLeaderboardDetails setPrizeDescription(String prizeDescription) {
        this.prizeDescription = prizeDescription;
        return this;
    }

    public String getLongPrizeDescription() {
        return longPrizeDescription;
    }

    public PlayerLeaderboardDetails setLongPrizeDescription(String longPrizeDescription) {
        this.longPrizeDescription = longPrizeDescription;
        return this;
    }

    public String getPrizeIconUrl() {
        return prizeIconUrl;
    }

    public PlayerLeaderboardDetails setPrizeIconUrl(String prizeIconUrl) {
        this.prizeIconUrl = prizeIconUrl;
        return this;
    }

    public List<LeaderboardPrizeSummary> getPrizes() {
        return prizes;
    }

    public PlayerLeaderboardDetails setPrizes(List<LeaderboardPrizeSummary> prizes) {
        this.prizes = prizes;
        return this;
    }

    public String getPointBasedPrizeDescription() {
        return pointBasedPrizeDescription;
    }

    public PlayerLeaderboardDetails setPointBasedPrizeDescription(String pointBasedPrizeDescription) {
        this.pointBasedPrizeDescription = pointBasedPrizeDescription;
        return this;
    }

    public String getPointBasedLongPrizeDescription() {
        return pointBasedLongPrizeDescription;
    }

    public PlayerLeaderboardDetails setPointBasedLongPrizeDescription(String pointBasedLongPrizeDescription) {
        this.pointBasedLongPrizeDescription = pointBasedLongPrizeDescription;
        return this;
    }

    public String getPointBasedPrizeIconUrl() {
        return pointBasedPrizeIconUrl;
    }

    public PlayerLeaderboardDetails setPointBasedPrizeIconUrl(String pointBasedPrizeIconUrl) {
        this.pointBasedPrizeIconUrl = pointBasedPrizeIconUrl;
        return this;
    }

    public List<LeaderboardPointBasedPrizeSummary> getPointBasedPrizes() {
        return pointBasedPrizes;
    }

    public PlayerLeaderboardDetails setPointBasedPrizes(List<LeaderboardPointBasedPrizeSummary> pointBasedPrizes) {
        this.pointBasedPrizes = pointBasedPrizes;
        return this;
    }

    @Override
    public String toString() {
        // Fields print in declaration order with null shown as null and lists printed through
        // their elements' toString; super.toString() comes last, giving "PlayerLeaderboardDetails
        // [..., PlayerLeaderboardSummary [...]]".
        return "PlayerLeaderboardDetails [eligibleGames=" + eligibleGames + ", competitorsTable=" + competitorsTable + ", minParticipantsCount=" + minParticipantsCount + ", maxParticipantsCount=" + maxParticipantsCount + ", minPointsForPrizeIssue=" + minPointsForPrizeIssue + ", prizeDescription=" + prizeDescription + ", longPrizeDescription=" + longPrizeDescription + ", prizeIconUrl=" + prizeIconUrl + ", prizes=" + prizes + ", pointBasedPrizeDescription=" + pointBasedPrizeDescription + ", pointBasedLongPrizeDescription=" + pointBasedLongPrizeDescription + ", pointBasedPrizeIconUrl=" + pointBasedPrizeIconUrl + ", pointBasedPrizes=" + pointBasedPrizes + ", " + super.toString() + "]";
    }
}
