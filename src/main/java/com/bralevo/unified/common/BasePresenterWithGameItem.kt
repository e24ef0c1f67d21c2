/*
 * Shared presenter logic for screens that show game tiles. It turns tile actions into GameLayer
 * calls or navigator calls depending on the game's state. Installed starts the game,
 * CheckingUpdate starts an update (as does WaitingForUpdate for the play-for-fun and play-for-real
 * buttons), and Non or Paused starts a download. Other states do nothing. source goes both to
 * game-details navigation and to the analytics params sent with every launch.
 */
package com.bralevo.unified.common

import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import com.bralevo.game.GameLayer
import com.bralevo.game.download.GameState
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.main.openedcategory.gametile.IGameItemView
import com.bralevo.unified.ui.IView
import com.bralevo.unified.utils.corouatines.ioScopeNonCancelable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class BasePresenterWithGameItem<V : IView, N : ICommonNavigator>(
    view: V,
    navigator: N?,
    middleLayer: MiddleLayer,
    val source: String,
    val uiScope: CoroutineScope,
) :
    HeaderPresenter<V, N>(view, navigator), PresenterWithGameItem {

    /**
     * Exposed as the IMiddleLayer interface type, not as the concrete class.
     */
    val middleLayer: IMiddleLayer = middleLayer

    /**
     * Read once at construction; onFavoriteClicked reads middleLayer.gameLayer again at call time
     * instead.
     */
    val gameLayer: GameLayer = middleLayer.gameLayer

    /**
     * source is passed as both arguments; the map is built once and reused for every runGame and
     * runGameForDemo call.
     */
    val analyticsParams: Map<String, String> = GameLayer.Helper.analyticsParams(source, source)

    /**
     * Returns null without a view. Otherwise the scale-up starts at offset 0,0 over the whole
     * transitionView, so a 200x300 tile grows from its own 200x300 bounds.
     */
    fun createGameActivityOptions(view: IGameItemView?): Bundle? {
        return view?.let {
            val transitionView = it.transitionView
            ActivityOptionsCompat.makeScaleUpAnimation(
                transitionView, 0, 0, transitionView.width, transitionView.height
            ).toBundle()
        }
    }

    override fun pauseDownload(gameInfo: LobbyGameInfo) {
        gameLayer.pauseDownload(gameInfo)
    }

    override fun cancelDownload(gameInfo: LobbyGameInfo) {
        gameLayer.cancelDownload(gameInfo)
    }

    override fun downloadGame(gameInfo: LobbyGameInfo) {
        // Non or Paused starts or resumes the download, CheckingUpdate starts an update, and every
        // other state is ignored.
        when (gameLayer.getGameState(gameInfo)) {
            GameState.Non,
            GameState.Paused -> gameLayer.downloadGame(gameInfo)

            GameState.CheckingUpdate -> gameLayer.updateGame(gameInfo, false)

            else -> {

            }
        }
    }

    /**
     * This overload passes a null view, so no launch animation can be built from it.
     */
    override fun gameItemClicked(gameInfo: LobbyGameInfo) {
         navigator?.let {
            it.showGameDetails(gameInfo, null, source)
        }
    }

    override fun gameItemClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        navigator?.let {
            it.showGameDetails(gameInfo, view, source)
        }
    }

    override fun onFavoriteClicked(gameInfo: LobbyGameInfo, favorite: Boolean) {
        // Runs on ioScopeNonCancelable rather than uiScope, so the write is not bound to this
        // presenter's UI scope.
        ioScopeNonCancelable.launch(EmptyCoroutineContext) {
            try {
                val gameLayer = middleLayer.gameLayer
                if (favorite) {
                    gameLayer.addFavorite(gameInfo)
                } else {
                    gameLayer.removeFavorite(gameInfo)
                }
            } catch (e: Throwable) {
                // failures are swallowed
                if (e is CancellationException) {
                    // Cancellation is rethrown, wrapped with the class name of a frame from the
                    // current thread's stack, so it still propagates; every other Throwable is
                    // dropped.
                    throw CancellationException("Cancellation of " + Thread.currentThread().stackTrace[2].className, e)
                }
            }
        }
    }

    override fun onGameInfoClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        navigator?.let {
            it.showGameDetails(gameInfo, view, source)
        }
    }

    override fun onPlayForFunClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        // Demo play runs only when the user is neither LoggedIn nor Loading; for example, a
        // LoggedIn user's tap does nothing.
        if (middleLayer.userService.currentState.let { it != LoginState.Loading && it != LoginState.LoggedIn }) {
            when (gameLayer.getGameState(gameInfo)) {
                GameState.CheckingUpdate,
                GameState.WaitingForUpdate -> gameLayer.updateGame(gameInfo, false)

                GameState.Installed -> {
                    navigator?.let {
                        it.runGameForDemo(gameInfo, createGameActivityOptions(view), analyticsParams)
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onPlayForRealClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        // Same state handling as the demo branch, but with no login check, and it launches through
        // runGame with LaunchGameParams.
        when (gameLayer.getGameState(gameInfo)) {
            GameState.CheckingUpdate,
            GameState.WaitingForUpdate -> gameLayer.updateGame(gameInfo, false)

            GameState.Installed -> {
                navigator?.let {
                    it.runGame(
                        LaunchGameParams(
                            gameId = gameInfo.id,
                            gameInfo = gameInfo,
                            options = createGameActivityOptions(view),
                            analyticsParams = analyticsParams
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    override fun onPlayGameClicked(gameInfo: LobbyGameInfo, view: IGameItemView?) {
        // Unlike onPlayForRealClicked, this handles only CheckingUpdate and not WaitingForUpdate,
        // so a game in WaitingForUpdate does nothing here.
        when (gameLayer.getGameState(gameInfo)) {
            GameState.Installed -> {
                navigator?.let {
                    it.runGame(
                        LaunchGameParams(
                            gameId = gameInfo.id,
                            gameInfo = gameInfo,
                            options = createGameActivityOptions(view),
                            analyticsParams = analyticsParams
                        )
                    )
                }
            }

            GameState.CheckingUpdate -> gameLayer.updateGame(gameInfo , false)

            else -> {}
        }
    }

}
