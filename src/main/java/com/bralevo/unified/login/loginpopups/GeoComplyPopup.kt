/*
 * Shows the GeoComply check as a login popup once a login succeeds, if the check on login is
 * enabled. obtainPopupFromLoginEvent picks the popup and showDialog runs
 * geoComplyHelper.showDialogIfNeeded on the IO dispatcher. When that call ends, exit receives true
 * on normal return and false on any throwable. hideDialog interrupts the helper's progress dialog
 * and cancels the coroutines that showDialog started in uiScope.
 */
package com.bralevo.unified.login.loginpopups

import androidx.fragment.app.FragmentManager
import com.bralevo.middle.data.Repository
import com.bralevo.middle.features.geocomply.GeoComplyHelper
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GeoComplyPopup(
    override val priority: Int,
    val repository: Repository,
    val geoComplyHelper: GeoComplyHelper,
    private val exit: (Boolean) -> Unit
) : ILoginPopup {
    override val dialogId: Int = 67

    /**
     * Null, so this popup comes only from obtainPopupFromLoginEvent.
     */
    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    /**
     * showDialog launches into this scope and hideDialog cancels its children.
     */
    private val uiScope = getNewUiScope()

    override fun hideDialog(fragmentManager: FragmentManager) {
        geoComplyHelper.interruptProgressDialog()
        uiScope.cancelChildren()
    }

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        // Both conditions are required, so a disabled check or any other login state yields null.
        return if (geoComplyHelper.isGeoComplyOnLoginEnabled && loginEvent.loginState == LoginState.LoggedIn) {
            this to DialogData.GeoComplyDialog
        } else null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        uiScope.launch {
            try {
                // The fresh Job detaches the helper call from the launched coroutine, so
                // cancelling uiScope children does not cancel showDialogIfNeeded itself.
                withContext(Dispatchers.IO + Job()) {
                    geoComplyHelper.showDialogIfNeeded(fragmentManager)
                }
                exit.invoke(true)
            } catch (e: Throwable) {
                // Any failure, including cancellation, is reported as unsuccessful
                exit.invoke(false)
            }
        }
    }
}
