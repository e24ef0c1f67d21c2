package com.bralevo.unified.category

import android.content.Context
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.category.model.ScreenModeConfig
import com.bralevo.unified.category.model.TileJsonInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * The tile layout of a category screen: a grid of square tiles, category_columns wide, or a list
 * of wide tiles, one a row.
 */
object TileInfoFactory {

    fun getTilesInfoProvider(context: Context, tileStyle: Style, isGridLayout: Boolean): ScreenModeConfig =
        ScreenModeConfig().apply {
            TILE_10x10 = TileJsonInfo(1, 1)
            TILE_15x10 = TileJsonInfo(1, 1)
            TILE_15x20 = TileJsonInfo(1, 2)
            if (isGridLayout) {
                columnsCount = context.resources.getInteger(R.integer.category_columns)
                tiles = listOf(IGameItemView.Type.TILE_10x10)
            } else {
                columnsCount = 1
                tiles = listOf(IGameItemView.Type.TILE_15x10)
            }
        }
}
