package com.bralevo.gameplatform

import com.bralevo.nativeclient.LobbyPreferences

/**
 * What a native game keeps between its runs: the self-exclusion time the Spanish limits set
 * (the lobby's preferences hold it, so the lobby's regulation sees the same value).
 */
class GamePreferences {

    /** -1 clears it. */
    fun storeSelfExclusionTimeInMinutes(time: Int) = LobbyPreferences.storeSelfExclusionTimeInMinutes(time)

    /** -1 when none is stored. */
    fun getSelfExclusionTimeInMinutes(): Int = LobbyPreferences.getSelfExclusionTimeInMinutes()
}
