/*
 * Gson-mapped flags for the bottom panel and in-game real enablement; each defaults to false when
 * not passed to the constructor.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class RegulationButtonConfig(@SerializedName("bottom_panel_enabled")
                                   val isPanelEnabled: Boolean = false,
                                   @SerializedName("in_game_real_enabled")
                                   val isInGameRealEnabled: Boolean = false)
