package com.bralevo.unified.category.model

/**
 * The span of a tile size in a category grid: [width] columns by [height] rows.
 */
class TileJsonInfo(
    @JvmField var width: Int = 1,
    @JvmField var height: Int = 1
)
