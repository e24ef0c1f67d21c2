/*
 * Defines the contract between a game tile view and the screen hosting it. The host sets callback
 * and pushes data in through either update overload. The view reports taps, favourite toggles,
 * menu choices, download controls and selection changes back through ICallback.
 */
package com.bralevo.unified.main.openedcategory.gametile

import android.view.View
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.commons.model.LobbyGameInfo

interface IGameItemView {
    val viewRoot: View
    val transitionView: View

    fun update(model: LobbyGameInfo, isEditMode: Boolean, isSelected: Boolean)
    fun update(model: LobbyGameInfo, transitionName: String?)
    fun recycle()
    fun applyStyle(style: Style?)

    var callback: ICallback?

    enum class MenuAction { Play, Download, GameInfo, PlayForReal, PlayForFun }

    interface DeleteRecentlyCallback {
        /**
         * The body is empty by default, so ICallback implementers need not override this.
         */
        fun onDeleteRecentlyClick(gameInfo: LobbyGameInfo) {}
    }

    interface ICallback: DeleteRecentlyCallback {
        fun onItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView)
        fun onFavouritesToggle(gameInfo: LobbyGameInfo, favorite: Boolean)

        fun onMenuClick(gameInfo: LobbyGameInfo, menuAction: MenuAction, view: IGameItemView)
        fun onPauseDownloadClick(gameInfo: LobbyGameInfo)
        fun onResumeDownloadClick(gameInfo: LobbyGameInfo)
        fun onCancelDownloadClick(gameInfo: LobbyGameInfo)

        fun selectClicked(gameItemView: IGameItemView, gameInfo: LobbyGameInfo, selected: Boolean)
    }

    enum class ViewType {
        BASE,
        NEW_2020,
        READY_AND_FAVORITES,
        RECENTLY_SEARCHED
    }

    /**
     * iconWidth and iconHeight give the icon's aspect ratio, and every listed constant keeps the
     * defaults isWide false and weight 1f.
     */
    enum class Type(val iconWidth: Float, val iconHeight: Float, val isWide:Boolean = false, val weight:Float = 1f) {
        TILE_10x10(1f, 1f),
        // images with sides' length proportion as 1942x1242
        TILE_15x10(486f, 310f),
        // images with sides' length proportion as 1942x3034
        TILE_15x20(486f, 758f),
        // images with sides' length proportion as 4025x1242
        TILE_30x10(1006f, 310f);

        /**
         * For example, TILE_15x10 gives 486/310, about 1.57, TILE_15x20 about 0.64, and TILE_10x10
         * exactly 1.
         */
        fun ratio(): Float = iconWidth / iconHeight

        /**
         * This is mutable state on an enum constant, so it starts false and is shared by every
         * user of that constant.
         */
        var isEquilateral = false;

    }
}
