/*
 * Two Gson-mapped flags for in-game and in-lobby enablement, both false when not passed to the
 * constructor.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class RealityCheckConfig(    @SerializedName("in_game_enabled")
                                  val isInGameEnabled: Boolean = false,
                                  @SerializedName("in_lobby_enabled")
                                  val isInLobbyEnabled: Boolean = false)
