/*
 * Adapts advisor list events to the presenter. Tile clicks, menu actions, download controls and
 * favourite toggles go through a GameItemCallbackWithPresenter built on the same presenter.
 * Sub-tab clicks call the presenter's onSubTabClicked directly, and selection clicks are ignored.
 */
package com.bralevo.unified.gameadvisor

import com.bralevo.unified.common.GameItemCallbackWithPresenter
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.gameadvisor.adapter.GameAdvisorAdapterCallback
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

open class GameAdvisorCallbackWithPresenter(protected val presenter: GameAdvisorContract.Presenter) :
    GameAdvisorAdapterCallback {

    /**
     * Built once per instance from the constructor's presenter, so the delegated calls and the
     * direct sub-tab call reach the same presenter object.
     */
    private val itemCallback: GameItemCallbackWithPresenter = GameItemCallbackWithPresenter(presenter)

    override fun onItemClicked(gameInfo: LobbyGameInfo, gameItemView: IGameItemView) {
        itemCallback.onItemClicked(gameInfo, gameItemView)
    }

    /**
     * Selection changes are dropped here, and nothing reaches the presenter.
     */
    override fun selectClicked(gameItemView: IGameItemView, gameInfo: LobbyGameInfo, isSelected: Boolean ) {}

    override fun onSubTabClicked(tabsItem: GameAdvisorModel.TabsItem?, subItem: GameAdvisorModel.Item?) {
        presenter.onSubTabClicked(tabsItem, subItem)
    }

    override fun onMenuClick(gameInfo: LobbyGameInfo, menuAction: IGameItemView.MenuAction, gameItemView: IGameItemView) {
        itemCallback.onMenuClick(gameInfo, menuAction, gameItemView)
    }

    override fun onPauseDownloadClick(gameInfo: LobbyGameInfo) {
        itemCallback.onPauseDownloadClick(gameInfo)
    }

    override fun onResumeDownloadClick(gameInfo: LobbyGameInfo) {
        itemCallback.onResumeDownloadClick(gameInfo)
    }

    override fun onCancelDownloadClick(gameInfo: LobbyGameInfo) {
        itemCallback.onCancelDownloadClick(gameInfo)
    }

    override fun onFavouritesToggle(gameInfo: LobbyGameInfo, isFavorite: Boolean) {
        itemCallback.onFavouritesToggle(gameInfo, isFavorite)
    }
}
