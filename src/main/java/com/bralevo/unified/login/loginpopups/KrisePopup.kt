/*
 * Shows a pending-game dialog after login when the licensee enables it and the login event carries
 * KriseGames info. showDialog stores the game code in gameID before showing the dialog. A later
 * click on button 0 emits that code on launchGameFlow, and every click calls btnCLicked.
 */
package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.KriseGames
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class KrisePopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    val repository: Repository,
    private val launchGameFlow: MutableSharedFlow<Pair<String, String>>,
    private val btnCLicked: () -> Unit
) : ILoginPopup {
    override val dialogId: Int = 55

    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    /**
     * Written only by showDialog for a KriseMessage and never cleared, so it keeps the last shown
     * game code.
     */
    var gameID: String? = null

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        // All three checks must pass; any other login state, disabled setting or broken-games type
        // yields null.
        return if (loginEvent.loginState == LoginState.LoggedIn
            && repository.licenseeSettings.isKriseEnabled && loginEvent.brokenGamesInfo is KriseGames
        ) {
            this to (loginEvent.brokenGamesInfo as KriseGames).let {
                DialogData.KriseMessage(it.game)
            }
        } else null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // Other DialogData types are ignored, leaving gameID and the screen unchanged.
        if (dialogData is DialogData.KriseMessage) {
            gameID = dialogData.gameCode
            commonDialogs.showKRisePendingDialog(fragmentManager)
        }
    }

    override fun onButtonClick(buttonId: Int, extras: Bundle?) {
        // Button 0 launches the stored game and launches nothing while gameID is null. Every id
        // then calls btnCLicked.
        if (buttonId == 0) {
            gameID?.let {
                // Pairs the stored game code with a fixed source label.
                launchGameFlow.onNext(it to "pending_feature_pop_up")
            }
        }
        btnCLicked()
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        // Hides by tag and leaves gameID set, so a later button 0 click still launches the same
        // game.
        commonDialogs.hideDialog(fragmentManager, "AFTER_KRISE_PENDING_TAG")
    }
}
