/*
 * Pairs two optional leaderboard entries, a top one and a second, and gives them a readable string
 * form.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

import com.bralevo.middle.leaderboard.LeaderboardInfo

class DisplayWidgets(
    val topMost: LeaderboardInfo?,
    val second: LeaderboardInfo?
) {
    /**
     * An absent entry prints its name as null, because the safe call yields null inside the
     * template.
     */
    override fun toString() = "[topMost - ${topMost?.displayName}, " +
            "second - ${second?.displayName}]"
}
