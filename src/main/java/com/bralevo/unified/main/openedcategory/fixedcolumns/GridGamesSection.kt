/*
 * Shows a list of LobbyGameInfo entries as game tiles in a recycler section. ArraySection holds
 * the data. createViewHolder builds each row as a 10x10 GameItemView with the section's style and
 * middle layer. The GameViewHolder then passes the row's events to the shared listener and fills
 * the view when a row is bound.
 */
package com.bralevo.unified.main.openedcategory.fixedcolumns

import android.content.Context
import android.view.ViewGroup
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.category.TilesConfig
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.GameItemView

class GridGamesSection(
        context: Context,
        private val middleLayer: IMiddleLayer,
        data: MutableList<LobbyGameInfo>,
        private val listener: IGameItemView.ICallback,
        private val gameItemStyle: Style,
        private val tilesConfig: TilesConfig,
        private val transitionName: String
)
    : ArraySection<LobbyGameInfo, GridGamesSection.GameViewHolder>(context, data) {

    override fun createViewHolder(parent: ViewGroup): GameViewHolder =
            GameViewHolder(
                    GameItemView.newInstance(
                            parent.context,
                            parent,
                            IGameItemView.Type.TILE_10x10,
                            gameItemStyle,
                            middleLayer
                    ),
                    listener
            )

    /**
     * Declared inner so bindItem can read the enclosing section's tilesConfig and transitionName.
     */
    inner class GameViewHolder(
            val gameItemView: BaseGameItemView,
            listener: IGameItemView.ICallback
    ) : ViewHolderWithData<LobbyGameInfo>(gameItemView) {
        // The callback is set once per holder, so binding a new item does not set it again.
        init {
            gameItemView.callback = listener
        }

        override fun bindItem(gameInfo: LobbyGameInfo, position: Int) {
            // The tile type comes from the row position, not the game. The transition name joins
            // the game id, this holder's class name and transitionName with no separator, so id 7
            // with transitionName "top" gives "7GameViewHoldertop".
            gameItemView.update(gameInfo, tilesConfig.getTileInfo(position).tileType, "${gameInfo.id}${javaClass.simpleName}$transitionName")
        }
    }
}
