/*
 * Forwards game-tile view callbacks to a PresenterWithGameItem and holds no state of its own. Menu
 * actions map one to one onto presenter methods. Resume download reuses downloadGame, whose state
 * check decides between a download and an update.
 */
package com.bralevo.unified.common

import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

open class GameItemCallbackWithPresenter(
    private val presenter: PresenterWithGameItem,
) :
    IGameItemView.ICallback {

    /**
     * Passes the tile view on so the presenter can build a launch animation from it.
     */
    override fun onItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView) {
        presenter.gameItemClicked(gameInfo, view)
    }

    /**
     * Selection is ignored here; the class is open, so a subclass can override this.
     */
    override fun selectClicked(gameItemView: IGameItemView, gameInfo: LobbyGameInfo, selected: Boolean) {
        // do nothing
    }

    override fun onMenuClick(gameInfo: LobbyGameInfo, menuAction: IGameItemView.MenuAction, view: IGameItemView) {
        // Menu actions not listed fall to the else branch and do nothing.
        when (menuAction) {
            IGameItemView.MenuAction.GameInfo -> presenter.onGameInfoClicked(gameInfo, view)
            IGameItemView.MenuAction.Play -> presenter.onPlayGameClicked(gameInfo, view)
            IGameItemView.MenuAction.Download -> presenter.downloadGame(gameInfo)
            IGameItemView.MenuAction.PlayForFun -> presenter.onPlayForFunClicked(gameInfo, view)
            IGameItemView.MenuAction.PlayForReal -> presenter.onPlayForRealClicked(gameInfo, view)
            else -> {}
        }
    }

    override fun onFavouritesToggle(gameInfo: LobbyGameInfo, favorite: Boolean) {
        presenter.onFavoriteClicked(gameInfo, favorite)
    }

    override fun onPauseDownloadClick(gameInfo: LobbyGameInfo) = presenter.pauseDownload(gameInfo)

    /**
     * Resume has no method of its own; downloadGame resumes only when the state is Non or Paused.
     */
    override fun onResumeDownloadClick(gameInfo: LobbyGameInfo) = presenter.downloadGame(gameInfo)

    override fun onCancelDownloadClick(gameInfo: LobbyGameInfo) = presenter.cancelDownload(gameInfo)
}
