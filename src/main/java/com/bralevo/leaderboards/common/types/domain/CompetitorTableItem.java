/*
 * One row of a competitor table: the competitor's rank, names and score, how many events they have
 * counted and have left, and the text and icon for two kinds of prize. A rank-based prize and a
 * point-based prize are kept as separate description and icon-URL pairs. Its setters return this,
 * so a row can be built in a single chained expression.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

import java.math.BigDecimal;

public class CompetitorTableItem implements IInfo {
    /**
     * Both event counts are boxed Integers and stay null until set, so readers must allow for null
     * before unboxing.
     */
    public Integer eventCount;
    public String name;
    public String nickName;
    public String pointBasedPrizeDescription;
    public String pointBasedPrizeIconUrl;
    public String prizeDescription;
    public String prizeIconUrl;
    /**
     * Rank is a primitive int, so a row whose rank was never set reports 0 rather than null.
     */
    public int rank;
    public Integer remainingEventCount;
    /**
     * The score is a BigDecimal, so decimal values keep their exact scale; it stays null until
     * set.
     */
    public BigDecimal score;

    public CompetitorTableItem() {
    }

    public Integer getEventCount() {
        return this.eventCount;
    }

    public String getName() {
        return this.name;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPointBasedPrizeDescription() {
        return this.pointBasedPrizeDescription;
    }

    public String getPointBasedPrizeIconUrl() {
        return this.pointBasedPrizeIconUrl;
    }

    public String getPrizeDescription() {
        return this.prizeDescription;
    }

    public String getPrizeIconUrl() {
        return this.prizeIconUrl;
    }

    public int getRank() {
        return this.rank;
    }

    public Integer getRemainingEventCount() {
        return this.remainingEventCount;
    }

    public BigDecimal getScore() {
        return this.score;
    }

    /**
     * Like every setter here, it stores the value as given and returns this, so calls can be
     * chained, for example new CompetitorTableItem().setRank(1).setScore(BigDecimal.TEN).
     */
    public CompetitorTableItem setEventCount(final Integer eventCount) {
        this.eventCount = eventCount;
        return this;
    }

    public CompetitorTableItem setName(final String name) {
        this.name = name;
        return this;
    }

    public CompetitorTableItem setNickName(final String nickName) {
        this.nickName = nickName;
        return this;
    }

    public CompetitorTableItem setPointBasedPrizeDescription(final String pointBasedPrizeDescription) {
        this.pointBasedPrizeDescription = pointBasedPrizeDescription;
        return this;
    }

    public CompetitorTableItem setPointBasedPrizeIconUrl(final String pointBasedPrizeIconUrl) {
        this.pointBasedPrizeIconUrl = pointBasedPrizeIconUrl;
        return this;
    }

    public CompetitorTableItem setPrizeDescription(final String prizeDescription) {
        this.prizeDescription = prizeDescription;
        return this;
    }

    public CompetitorTableItem setPrizeIconUrl(final String prizeIconUrl) {
        this.prizeIconUrl = prizeIconUrl;
        return this;
    }

    public CompetitorTableItem setRank(final int rank) {
        this.rank = rank;
        return this;
    }

    public CompetitorTableItem setRemainingEventCount(final Integer remainingEventCount) {
        this.remainingEventCount = remainingEventCount;
        return this;
    }

    public CompetitorTableItem setScore(final BigDecimal score) {
        this.score = score;
        return this;
    }
}
