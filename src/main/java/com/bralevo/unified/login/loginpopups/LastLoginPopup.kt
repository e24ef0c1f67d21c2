package com.bralevo.unified.login.loginpopups

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.ums.UmsService
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.utils.Utils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Tells the player when they last logged in. The login response's last-login info is queued
 * when the licensee enables the popup and the player has logged in before; the date shows in the
 * header's format, moved to the server's time zone.
 */
class LastLoginPopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    private val umsService: UmsService,
    private val repository: Repository,
    private val context: Context
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_ID_LAST_LOGIN_DIALOG

    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>> = umsService.lastLoginFlow
        .filter { repository.licenseeSettings.lastLogin.isPopupEnabled && !it.lastLoginDate.isNullOrEmpty() }
        .map { this to DialogData.LastLoginMessage(it) }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        if (dialogData is DialogData.LastLoginMessage) {
            val info = dialogData.lastLoginInfo
            val date = Utils.getLastLoginDateInServerTimezone(
                context, info.lastLoginDate, repository,
                umsService.serverTimeOffsetValue.offsetFromCurrentTimezone
            )
            commonDialogs.showLastLoginDialog(fragmentManager, info.userName, date)
        }
    }

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, AlertDialogConstants.LAST_LOGIN_DIALOG_TAG)
    }
}
