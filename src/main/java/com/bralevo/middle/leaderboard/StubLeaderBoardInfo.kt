package com.bralevo.middle.leaderboard

import com.bralevo.leaderboards.common.types.domain.PlayerLeaderboardDetails

/**
 * A leaderboard without details: it fills the empty cells of the expanded dialog's last page, and
 * stands for "no previous state" where the widget needs a leaderboard to compare with.
 */
class StubLeaderBoardInfo : LeaderboardInfo(PlayerLeaderboardDetails())
