package com.bralevo.middle.leaderboards

/**
 * Empty body: each collected value is discarded.
 */
internal suspend fun LeaderboardHelperSpecialCollectIn4(obj: Any?) {
            }
