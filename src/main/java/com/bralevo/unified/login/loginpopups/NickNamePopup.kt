package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.userservice.nickname.NicknameManager
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The server asks the player for a nickname: the nickname dialog is queued. The typed nickname is
 * sent; when it is taken the dialog shows again with the error, when it is accepted the queue
 * goes on (nicknameUpdatingSubject).
 */
class NickNamePopup(
    override val priority: Int,
    private val nicknameManager: NicknameManager,
    val commonDialogs: CommonDialogs,
    val repository: Repository,
    private val nicknameUpdatingSubject: MutableSharedFlow<Boolean>
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_NICKNAME_MESSAGE

    private val uiScope = getNewUiScope()

    /**
     * Where the dialog was last shown, so a refused nickname can show it again with the error.
     */
    private var fragmentManager: FragmentManager? = null

    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>> = nicknameManager.userNicknameNotificationFlow()
        .map { this to DialogData.NicknameMessage(false) }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        if (dialogData is DialogData.NicknameMessage) {
            this.fragmentManager = fragmentManager
            commonDialogs.showNickNameMessage(fragmentManager, dialogData.withError)
        }
    }

    override fun onButtonClick(buttonId: Int, extras: Bundle?) {
        val nickname = extras?.getString(AlertDialogConstants.NICKNAME_KEY) ?: return
        uiScope.launch {
            try {
                nicknameManager.updateNickname(nickname)
                nicknameUpdatingSubject.emit(true)
            } catch (e: Exception) {
                ensureActive() // a torn-down popup stops here; a timed-out update still shows the error
                Logger.e(TAG, "Nickname update failed: ${e.message}")
                fragmentManager?.let { commonDialogs.showNickNameMessage(it, true) }
            }
        }
    }

    override fun unSubscribe() {
        uiScope.cancelChildren()
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.NICKNAME_DIALOG_TAG)
    }

    companion object {
        private const val TAG = "NickNamePopup"
    }
}
