/*
 * Turns the broken-games info of a login event into a popup listing those games, and routes the
 * user's choice to a game launch. obtainPopupFromLoginEvent returns DialogData.BrokenGameMessage
 * only for a logged-in event whose info is BrokenGames but not KriseGames, and whose list lacks
 * the game being launched. showDialog passes the list and the force flag to CommonDialogs, with
 * exit as the callback. onButtonClick then emits the chosen game key on launchGameFlow.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.userservice.BrokenGames
import com.bralevo.middle.userservice.KriseGames
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class BrokenGamePopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    private val launchGame: LaunchGame?,
    private val launchGameFlow: MutableSharedFlow<Pair<String, String>>,
    private val exit: () -> Unit,
) : ILoginPopup {

    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    override val dialogId: Int = 51

    override fun subscribe() {}

    override fun unSubscribe() {}

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        if (loginEvent.loginState == LoginState.LoggedIn) {
            val brokenGamesInfo = loginEvent.brokenGamesInfo
            // The popup is skipped when the game about to start is itself in the list. When
            // launchGame is null the looked-up id is null, so only a list holding null would block
            // the popup.
            if (brokenGamesInfo is BrokenGames &&
                !brokenGamesInfo.games.contains(launchGame?.gameInfo?.id) &&
                brokenGamesInfo !is KriseGames
            ) {
                return Pair(
                    this,
                    DialogData.BrokenGameMessage(brokenGamesInfo.games, brokenGamesInfo.isForce)
                )
            }
        }
        return null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // Any other DialogData variant is ignored.
        if (dialogData is DialogData.BrokenGameMessage) {
            commonDialogs.showBrokenGameDialog(
                fragmentManager,
                dialogData.games,
                dialogData.isForce,
                exit
            )
        }
    }

    override fun onButtonClick(buttonId: Int, extras: Bundle?) {
        when (buttonId) {
            // A missing bundle or key sends an empty string as the game key, paired with the
            // source label. Other button ids do nothing.
            107 -> launchGameFlow.onNext(
                Pair(
                    extras?.getString("brokenGameKey") ?: "",
                    "broken_game_pop_up"
                )
            )
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, "wbrokenGameDialogTag")
    }
}
