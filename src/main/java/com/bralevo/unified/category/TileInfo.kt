package com.bralevo.unified.category

import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * One tile of a category grid: how many rows and columns it spans, and its size type.
 */
data class TileInfo(
    val rows: Int,
    val columns: Int,
    val tileType: IGameItemView.Type
)
