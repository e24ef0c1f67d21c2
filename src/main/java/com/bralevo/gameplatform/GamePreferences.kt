package com.bralevo.gameplatform

import com.bralevo.nativeclient.LobbyPreferences
import com.bralevo.unified.multiple.MultipleGamesPlatform

/**
 * What a native game keeps between its runs: the self-exclusion time the Spanish limits set
 * (the lobby's preferences hold it, so the lobby's regulation sees the same value) and whether
 * closing a game asks first (the lobby's game preferences, shared with the web games).
 */
class GamePreferences {

    /** -1 clears it. */
    fun storeSelfExclusionTimeInMinutes(time: Int) = LobbyPreferences.storeSelfExclusionTimeInMinutes(time)

    /** -1 when none is stored. */
    fun getSelfExclusionTimeInMinutes(): Int = LobbyPreferences.getSelfExclusionTimeInMinutes()

    fun setDoNotShowAgainExitDialog(doNotShowAgain: Boolean) =
        MultipleGamesPlatform.lobby.gamePreferences.setNotShowExitDialogAgain(doNotShowAgain)

    fun showExitDialog(): Boolean = !MultipleGamesPlatform.lobby.gamePreferences.getNotShowExitDialogAgain()
}
