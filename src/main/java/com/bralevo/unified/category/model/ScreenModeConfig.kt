/*
 * Describes the tile grid for one screen mode: a column count, an ordered list of tile types, and
 * a size entry for each of the three tile kinds. columnsForTile and rowsForTile look up a type's
 * entry and return its width or its height.
 */
package com.bralevo.unified.category.model

import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

class ScreenModeConfig {

    @JvmField
    var columnsCount: Int = 0

    @JvmField
    var tiles: List<IGameItemView.Type>? = null
    var TILE_15x20: TileJsonInfo? = null
    var TILE_15x10: TileJsonInfo? = null
    var TILE_10x10: TileJsonInfo? = null
    fun columnsForTile(tile: IGameItemView.Type?): Int {
        // A null type, or any other type, falls back to the TILE_10x10 entry. If the entry is
        // unset, the call throws at the !! below.
        val res = when(tile) {
            IGameItemView.Type.TILE_10x10 -> TILE_10x10
            IGameItemView.Type.TILE_15x10 -> TILE_15x10
            IGameItemView.Type.TILE_15x20 -> TILE_15x20
            else -> TILE_10x10
        }
        return res!!.width
    }

    fun rowsForTile(tile: IGameItemView.Type?): Int {
        val res = when(tile) {
            IGameItemView.Type.TILE_10x10 -> TILE_10x10
            IGameItemView.Type.TILE_15x10 -> TILE_15x10
            IGameItemView.Type.TILE_15x20 -> TILE_15x20
            else -> TILE_10x10
        }
        return res!!.height
    }

}
