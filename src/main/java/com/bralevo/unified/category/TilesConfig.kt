/*
 * Builds a layout description for game tiles that repeats in a cycle. stub asks TileInfoFactory
 * for a ScreenModeConfig that matches the tile style and layout mode. It turns each tile type in
 * that config, in order, into a TileInfo that carries its row and column span. It also keeps the
 * column count and a single-row height read from resources, and getTileInfo cycles through the
 * tiles by position.
 */
package com.bralevo.unified.category

import android.content.Context

import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.category.model.ScreenModeConfig
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

class TilesConfig private constructor(
    val columns: Int,
    tiles: List<TileInfo>,
    val singleRowTileHeight: Int
) {
    private val tiles: List<TileInfo>

    init {
        // The list is copied, so later changes to the caller's list do not reach this config.
        this.tiles = ArrayList(tiles)
    }

    fun getTileInfo(position: Int): TileInfo {
        // Wraps the position around the list: with 3 tiles, position 7 gives index 1. An empty
        // list makes the modulo throw ArithmeticException.
        return tiles[position % tiles.size]
    }

    companion object {
        fun stub(context: Context, tileStyle: Style, pageConfig: Style): TilesConfig {
            // The grid layout is chosen only when categoryStyle is exactly "grid". A null or any
            // other value gives the non-grid layout.
            return stub(
                context,
                tileStyle,
                "grid" == pageConfig.categoryStyle
            )
        }

        fun stub(context: Context, tileStyle: Style, isGridLayout: Boolean): TilesConfig {
            val singleRowTileHeight: Int =
                context.getResources().getInteger(R.integer.view_item_single_row)
            val config: ScreenModeConfig =
                TileInfoFactory.getTilesInfoProvider(context, tileStyle, isGridLayout)
            val columns: Int = config.columnsCount
            val tiles: MutableList<TileInfo> = ArrayList<TileInfo>()
            // Throws NullPointerException if the config has no tile list.
            for (type: IGameItemView.Type in config.tiles!!) {
                // The row span comes from the tile's height and the column span from its width.
                tiles.add(TileInfo(config.rowsForTile(type), config.columnsForTile(type), type))
            }
            return TilesConfig(columns, tiles, singleRowTileHeight)
        }
    }
}
