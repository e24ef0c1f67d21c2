/*
 * Adapts a list of LobbyGameInfo into recycler tiles. Each holder binds one game, passing the
 * section's shared edit-mode flag and the selection manager's current answer for that game. Every
 * tile forwards its clicks to the given callback.
 */
package com.bralevo.unified.gamemanagement.manual

import android.content.Context
import android.view.ViewGroup
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.recycler.ArraySection
import com.bralevo.unified.recycler.ViewHolderWithData
import com.bralevo.unified.view.BaseGameItemView
import com.bralevo.unified.view.GameItemView

class GameManagementSection(
        context: Context,
        games: MutableList<LobbyGameInfo>,

        private val middleLayer: MiddleLayer,
        private val selectionManager: SelectionManager<LobbyGameInfo>,

        private val itemStyle: Style,

        private val listener: IGameItemView.ICallback
) : ArraySection<LobbyGameInfo, GameManagementSection.GameManagementViewHolder>(context, games) {

    /**
     * Read only when a tile is bound, so a change shows on existing tiles once they are bound
     * again.
     */
    var isEditMode : Boolean = false

    val games: MutableList<LobbyGameInfo>
        get() = items

    /**
     * Each tile is a 10x10 game item with favourites not clickable, the not-favourite icon hidden
     * and no jackpot.
     */
    override fun createViewHolder(parent: ViewGroup) =
            GameManagementViewHolder(GameItemView.newInstance(parent.context, parent, IGameItemView.Type.TILE_10x10, itemStyle, middleLayer).apply {
                setCallback(listener)
                setFavoritesClickable(false)
                hideNotFavoritesIcon(true)
                setShowJackpot(false)
            })

    /**
     * Inner, so that bindItem can reach isEditMode and selectionManager.
     */
    inner class GameManagementViewHolder(
            private val gameItemView: BaseGameItemView
    ) : ViewHolderWithData<LobbyGameInfo>(gameItemView) {

        override fun bindItem(data: LobbyGameInfo, position: Int) {
            gameItemView.update(data, isEditMode, selectionManager.isSelected(data))
        }
    }
}
