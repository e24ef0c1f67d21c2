/*
 * Pairs one leaderboard's details with an error object in a single entry. The two fields are set
 * independently with chaining setters, and nothing here makes them exclusive, so a reader has to
 * check which one is non-null rather than rely on exactly one being set.
 */
package com.bralevo.leaderboards.common.types.domain;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.leaderboards.common.types.response.LeaderboardDetailsError;

/**
 * One entry of a details-list answer: the details of that leaderboard, or the error it failed with.
 */
public class PlayerLeaderboardDetailsOrError implements IInfo {

    /**
     * Fixed serialization version id for this entry type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Held by reference; the details object is not copied when set.
     */
    public PlayerLeaderboardDetails leaderboardDetails;
    public LeaderboardDetailsError error;

    public PlayerLeaderboardDetailsOrError() {
    }

    public PlayerLeaderboardDetails getLeaderboardDetails() {
        return leaderboardDetails;
    }

    public PlayerLeaderboardDetailsOrError setLeaderboardDetails(PlayerLeaderboardDetails leaderboardDetails) {
        this.leaderboardDetails = leaderboardDetails;
        return this;
    }

    public LeaderboardDetailsError getError() {
        return error;
    }

    public PlayerLeaderboardDetailsOrError setError(LeaderboardDetailsError error) {
        this.error = error;
        return this;
    }

    @Override
    public String toString() {
        return "PlayerLeaderboardDetailsOrError [leaderboardDetails=" + leaderboardDetails + ", error=" + error + "]";
    }
}
