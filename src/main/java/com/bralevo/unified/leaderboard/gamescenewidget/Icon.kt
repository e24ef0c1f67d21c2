/*
 * Defines a fixed set of four icon states, including NONE.
 */
package com.bralevo.unified.leaderboard.gamescenewidget

enum class Icon {NONE, COMPLETED, FINISHED, CANCELED}
