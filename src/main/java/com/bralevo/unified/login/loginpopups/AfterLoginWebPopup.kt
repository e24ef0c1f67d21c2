/*
 * Shows a web-page popup after login, spaced out by a stored last-show time.
 * obtainPopupFromLoginEvent checks the licensee switch and compares that time with now. showDialog
 * then fetches the URL off the main thread, opens the web dialog and records the new show time.
 * That time in AppPreferences is the only state shared between the two calls, so a popup that
 * fails to open leaves it untouched and is offered again on the next login. The exit callback runs
 * both when the dialog's callback fires and on any failure.
 */
package com.bralevo.unified.login.loginpopups

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bralevo.game.GameManagementImpl
import com.bralevo.middle.data.Repository
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.dialogs.CommonDialogs
import com.bralevo.unified.commons.utils.AppPreferences
import com.bralevo.unified.utils.corouatines.getIoScopeNonCancelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class AfterLoginWebPopup(
    override val priority: Int,
    val commonDialogs: CommonDialogs,
    private val repository: Repository,
    private val getUrls: GetUrls,
    private val context: Context,
    private val exit: () -> Unit,
) : ILoginPopup {

    /**
     * Holds afterLoginPopupLastShowTime, which obtainPopupFromLoginEvent reads and showDialog
     * writes.
     */
    private val preferences = AppPreferences.instance(context)

    override var showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    override val dialogId: Int = 71

    override fun subscribe() {}

    override fun unSubscribe() {}

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        val currentTime = System.currentTimeMillis()
        // True only when getTimeDiffDays between the last show time and now is above zero. For
        // example, a result of 1 lets the popup through, while 0 blocks it.
        val isShowAfterLoginPopUpDelayTimeOut =
            GameManagementImpl.getTimeDiffDays(preferences.afterLoginPopupLastShowTime, currentTime) > 0
        return if (repository.licenseeSettings.showAfterLoginPopup && isShowAfterLoginPopUpDelayTimeOut) {
            Pair(this, DialogData.AfterLoginWebDialog)
        } else null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        getIoScopeNonCancelable().launch {
            try {
                // The URL is fetched on the IO dispatcher. The added Job() means this fetch is not
                // a child of the launching coroutine's job.
                val url = withContext(Dispatchers.IO + Job()) {
                    getUrls.getUrl(UrlType.AFTER_LOGIN_POPUP)
                }
                commonDialogs.showAfterLoginWebDialog(url, fragmentManager, context) {
                    exit()
                }

                // Written only after showAfterLoginWebDialog returns, so a failed fetch or show
                // keeps the old time.
                preferences.afterLoginPopupLastShowTime = System.currentTimeMillis()
            } catch (e: Throwable) {
                exit()
                // Cancellation is rethrown, wrapped with a message, so the coroutine still ends as
                // cancelled. Any other error is swallowed after exit() has run.
                if (e is CancellationException) {
                    throw CancellationException(
                        "Cancellation of ${Thread.currentThread().stackTrace[2].className}",
                        e
                    )
                }
            }
        }
    }

    override fun onButtonClick(buttonId: Int, extras: Bundle?) {}

    override fun hideDialog(fragmentManager: FragmentManager) {
        commonDialogs.hideDialog(fragmentManager, "AFTER_LOGIN_WEB_DIALOG_TAG")
    }
}
