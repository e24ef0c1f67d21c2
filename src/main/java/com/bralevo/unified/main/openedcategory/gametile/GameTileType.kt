/*
 * Maps tile ids from configuration to a tile kind and the icon shape that kind uses by default.
 */
package com.bralevo.unified.main.openedcategory.gametile

enum class GameTileType(val defaultIconType: IGameItemView.Type) {
    GameTile1(IGameItemView.Type.TILE_10x10),
    GameTile3(IGameItemView.Type.TILE_10x10),
    GameTile4(IGameItemView.Type.TILE_10x10),
    GameTile5(IGameItemView.Type.TILE_15x20),
    GameTile6(IGameItemView.Type.TILE_15x10),
    GameTile7_1(IGameItemView.Type.TILE_15x10),
    GameTile7_3(IGameItemView.Type.TILE_10x10)
    ;

    companion object {
        /**
         * Ids must match exactly and case-sensitively. Null or any id not listed, such as
         * "tile_game:game_tile_2", falls back to GameTile1, so this never throws.
         */
        fun fromTileId(id: String?): GameTileType = when (id) {
            "tile_game:game_tile_1" -> GameTile1
            "tile_game:game_tile_3" -> GameTile3
            "tile_game:game_tile_4" -> GameTile4
            "tile_game:game_tile_5" -> GameTile5
            "tile_game:game_tile_6" -> GameTile6
            "tile_game:game_tile_7_type_1" -> GameTile7_1
            "tile_game:game_tile_7_type_3" -> GameTile7_3
            else -> GameTile1
        }
    }
}
