package com.bralevo.unified.leaderboard.gamescenewidget

// No-op callback used by stack reordering
val StackReorderingCallback = {}
