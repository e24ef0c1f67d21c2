/*
 * Holds one process-wide game lobby, set through init, and uses it to launch games. startGame
 * first records real or demo mode on the lobby. It then stops launches that need a network when
 * the device is offline in real mode. Otherwise, on a UI coroutine scope, engine type 5 opens a
 * URL through a view intent and every other type starts MultipleGamesActivity for a result.
 * Failures in that outer block are logged and shown as a toast.
 */
package com.bralevo.unified.multiple

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.middle.userservice.NoBrokenGames
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.game.GameWrapper
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.uiScopeNonCancelable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MultipleGamesPlatform {

    /**
     * Reading lobby or calling getLobby before init throws UninitializedPropertyAccessException,
     * so callers can check isInitialized first.
     */
    private lateinit var lobbyInstance: GamesLobbyInterface
    var lobby: GamesLobbyInterface
        /**
         * The JvmName lets Java callers use lobby() alongside getLobby().
         */
        @JvmName("lobby") get() = lobbyInstance
        set(value) { lobbyInstance = value }
    val isInitialized: Boolean get() = ::lobbyInstance.isInitialized

    @JvmStatic
    fun getLobby(): GamesLobbyInterface = lobbyInstance

    @JvmStatic
    fun get(): MultipleGamesPlatform = this

    fun init(lobby: GamesLobbyInterface) {
        MultipleGamesPlatform.lobby = lobby
    }

    /**
     * Shows the localized unavailable-game message as a long toast.
     */
    fun handleGameClassAbcense(activity: Activity, gameCode: String) {
        Toast.makeText(activity, I18N["LOBBY_GAME_ERROR_GAME_UNAVAILABLE"], Toast.LENGTH_LONG).show()
    }

    fun startGame(context: FragmentActivity, launchGameParams: LaunchGameParams) {
        // gameInfo must be non-null; the !! throws here, outside the coroutine's try, so the
        // exception reaches the caller.
        val engineType = launchGameParams.gameInfo!!.engineType
        val gameId = launchGameParams.gameInfo!!.id
        val gameName = launchGameParams.gameInfo!!.name
        // Only engine types 3, 4 and 5 count as needing a connection, so engine type 1 would still
        // launch offline.
        val needInternet = engineType in listOf(3, 4, 5)

        // Set before the check below, which reads lobby.isRealMode, so the check uses this
        // launch's mode.
        lobby.isRealMode = launchGameParams.isRealMode

        if (!AndroidUtils.hasConnection(context) && needInternet && lobby.isRealMode) {
            lobby.commonDialogs.builder()
                .message(I18N["LOBBY_NO_INTERNET_MESSAGE"])
                .requestId(1)
                .show(context)
            return
        }

        uiScopeNonCancelable.launch {
            try {
                (context as? GameWrapper)?.closeSoft()
                when (engineType) {
                    5 -> {
                        // The fresh Job detaches the IO block from the enclosing coroutine's job.
                        val ioContext = Dispatchers.IO + Job()
                        launch {
                            try {
                                val (gametype, games) = withContext(ioContext) {
                                    val gametype = lobby.getUrl(UrlType.SGA.id, gameId)
                                    // Demo mode or an explicit skip yields NoBrokenGames, which
                                    // bypasses the check after the IO block.
                                    val brokenGames = if (!launchGameParams.isRealMode || launchGameParams.skipBrokenGameCheck) {
                                        NoBrokenGames
                                    } else {
                                        lobby.userGameService.getFilteredBrokenGames(lobby.userGameService.getBrokenGames(true))
                                    }
                                    gametype to brokenGames
                                }

                                if (games is BrokenGames) {
                                    // If gameId is not in the returned list, the dialog is shown
                                    // and this coroutine ends without launching.
                                    if (gameId !in games.games) {
                                        lobby.commonDialogs.showBrokenGameDialog(context, games.games, games.isForce, false)
                                        return@launch
                                    }
                                }

                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(gametype))
                                context.startActivity(intent)
                            } catch (t: Throwable) {
                                val url = ""
                                    .replace("[mode]", if (launchGameParams.isRealMode) "real" else "demo")
                                    .replace("[redirect]", "http://com.bralevo.unified/redirect")
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                context.startActivity(intent)
                            }
                        }

                    }
                    else -> {
                        // Runs before the activity starts so the waiting-messages manager can act
                        // on this context first.
                        lobby.waitingMessagesManager.onBeforeLaunchGame(context)
                        // Request code 10000 marks the result in the caller's onActivityResult,
                        // and options are passed as the activity options.
                        context.startActivityForResult(
                            MultipleGamesActivity.createIntent(context, launchGameParams),
                            10000,
                            launchGameParams.options
                        )
                    }
                }
            } catch (t: Throwable) {
                // Launch failures are logged and reported to the user
                Logger.e("MultipleGamesPlatform", "Game launch failed", t)
                Toast.makeText(context, I18N["LOBBY_GAME_ERROR_GAME_UNAVAILABLE"], Toast.LENGTH_LONG).show()
            }
        }
    }
}
