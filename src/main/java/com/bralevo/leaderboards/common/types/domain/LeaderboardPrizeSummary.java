/*
 * Describes a prize given to a band of ranks: short and long descriptions, an icon URL, and the
 * two rank bounds of the band. The setters return this so they can be chained.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;

public class LeaderboardPrizeSummary implements IInfo {
    public String description;
    /**
     * Both bounds are primitive ints that read 0 until set, so a band that was never filled in
     * reads as 0 to 0.
     */
    public int hiRank;
    public String iconUrl;
    public int loRank;
    public String longDescription;

    public LeaderboardPrizeSummary() {
    }

    public String getDescription() {
        return this.description;
    }

    public int getHiRank() {
        return this.hiRank;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public int getLoRank() {
        return this.loRank;
    }

    public String getLongDescription() {
        return this.longDescription;
    }

    public LeaderboardPrizeSummary setDescription(final String description) {
        this.description = description;
        return this;
    }

    /**
     * No check is made between hiRank and loRank; the caller decides which is the larger bound and
     * keeps the two consistent.
     */
    public LeaderboardPrizeSummary setHiRank(final int hiRank) {
        this.hiRank = hiRank;
        return this;
    }

    public LeaderboardPrizeSummary setIconUrl(final String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public LeaderboardPrizeSummary setLoRank(final int loRank) {
        this.loRank = loRank;
        return this;
    }

    public LeaderboardPrizeSummary setLongDescription(final String longDescription) {
        this.longDescription = longDescription;
        return this;
    }
}
