package com.bralevo.unified.common

import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView

/**
 * A screen presenter that handles the actions of its game tiles: downloads, favourites, details and
 * launching in demo or real mode.
 */
interface PresenterWithGameItem : HeaderContract.Presenter {
    fun pauseDownload(gameInfo: LobbyGameInfo)

    fun cancelDownload(gameInfo: LobbyGameInfo)

    fun downloadGame(gameInfo: LobbyGameInfo)

    fun gameItemClicked(gameInfo: LobbyGameInfo)

    fun gameItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView?)

    fun onFavoriteClicked(gameInfo: LobbyGameInfo, favorite: Boolean)

    fun onGameInfoClicked(gameInfo: LobbyGameInfo, view: IGameItemView?)

    fun onPlayForFunClicked(gameInfo: LobbyGameInfo, view: IGameItemView?)

    fun onPlayForRealClicked(gameInfo: LobbyGameInfo, view: IGameItemView?)

    fun onPlayGameClicked(gameInfo: LobbyGameInfo, view: IGameItemView?)
}
