/*
 * Maps a layout name to a tile: only GAME_ICE_LAYOUT gives a GameIceTile with the given style, and
 * any other name, null included, gives null.
 */
package com.bralevo.unified.gamemanagement.manual

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.gamemanagement.manual.tiles.GameIceTile
import com.bralevo.unified.gamemanagement.manual.tiles.GameTile

object GameTileFactory {
    const val GAME_ICE_LAYOUT = "game_managment_layout_3"

    fun createGameTile(style: Style?, tileName: String?): GameTile? =
        when {
            tileName.equals(GAME_ICE_LAYOUT) -> GameIceTile(style)
            else -> null
        }
}
