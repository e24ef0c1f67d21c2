/*
 * An abstract fragment that places a native game-menu button into a game layout and forwards
 * busy-state changes to it. The lobby and gameInfo fields must be assigned before addMenuButton or
 * updateBusyStateMenu runs. Otherwise the lateinit access throws. The button reference is stored
 * in menuButton, and updateBusyStateMenu then uses it.
 */
package com.bralevo.unified.html.game.menu

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bralevo.gameplatform.component.GameContextProvider
import com.bralevo.unified.HtmlMenuFragmentInterface
import com.bralevo.unified.commons.GamesLobbyInterface
import com.bralevo.unified.commons.model.LobbyGameInfo
import com.bralevo.unified.html.protocols.MessageManager

abstract class GameMenuFragment : Fragment(), GameContextProvider, HtmlMenuFragmentInterface {

    lateinit var webViewContainer: ViewGroup
    lateinit var messageManager: MessageManager
    lateinit var lobby: GamesLobbyInterface
    lateinit var gameInfo: LobbyGameInfo
    lateinit var gameId: String

    @JvmField
    var menuButton: ImageView? = null

    fun addMenuButton(baseContainer: ConstraintLayout) {
        val nativeMenu = lobby.getGameTechnologySetting(gameInfo.gameTechnology).nativeMenu
        // The method stops before creating any button if there is no native-menu setting, if it is
        // disabled, or if it has no position.
        if (nativeMenu == null || !nativeMenu.enabled || nativeMenu.menuPosition.isNullOrEmpty()) {
            return
        }

        menuButton = lobby.addGameMenuButton(baseContainer, lobby.isRealMode, this, gameInfo)

        (if (lobby.userInfo.isLoggedIn) {
            nativeMenu.elementsLoggedIn
        } else {
            nativeMenu.elementsLoggedOut
        })?.let {
            if (it.isNotEmpty()) {
                menuButton?.visibility = View.VISIBLE
            } else {
                menuButton?.visibility = View.GONE
            }
        }
    }

    fun updateBusyStateMenu(isBusy: Boolean) {
        // This does nothing while menuButton is still null, for example when addMenuButton
        // returned early.
        menuButton?.let {
            lobby.updateBusyStateButton(it, isBusy, gameInfo)
        }
    }

    override fun getFragment(): GameMenuFragment {
        return this
    }
}
