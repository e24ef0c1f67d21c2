package com.bralevo.unified.gamemanagement

import com.bralevo.unified.ui.IView

/**
 * A game management screen with the storage bar: space of other apps, games, marked games, free.
 */
interface BaseGameManagementView : IView {
    fun setSizes(totalSpace: Long, usedByOtherApps: Long, gamesSpace: Long, visualGamesSpace: Long, markedSpace: Long, freeSpace: Long)

    fun animateProgress()
}
