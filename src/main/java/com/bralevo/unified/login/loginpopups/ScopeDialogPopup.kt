/*
 * Has no event flow. On each login event obtainPopupFromLoginEvent decides and stores the landing
 * page's fragment scope, which showDialog later passes to ScopeDialogFragment. The show runs in a
 * coroutine whose finally block calls exit. hideDialog cancels that coroutine and dismisses the
 * fragment found by its tag.
 */
package com.bralevo.unified.login.loginpopups

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bralevo.middle.features.landingpage.LandingPageHelper
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.dialogs.AlertDialogConstants
import com.bralevo.unified.commons.fragmentscope.FragmentScope
import com.bralevo.unified.commons.model.LicenseeSettings
import com.bralevo.unified.dialogs.scope.ScopeDialogFragment
import com.bralevo.unified.utils.corouatines.cancelChildren
import com.bralevo.unified.utils.corouatines.getNewUiScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * After login, the licensee's dialog tells the player which part (casino or sports) the landing
 * page opens; the queue goes on when its timer closes it.
 */
class ScopeDialogPopup(
    override val priority: Int,
    private val licenseeSettings: LicenseeSettings,
    private val landingPageHelper: LandingPageHelper,
    private val exit: () -> Unit
) : ILoginPopup {

    override val dialogId: Int = AlertDialogConstants.ALERT_FRAGMENT_SCOPE

    override val showPopupEvent: Flow<Pair<ILoginPopup, DialogData>>? = null

    private val uiScope = getNewUiScope()

    /**
     * Set only when a request is returned and never cleared here, so it keeps the last scope that
     * qualified.
     */
    private var scope: FragmentScope? = null

    override fun obtainPopupFromLoginEvent(loginEvent: LoginEvent): Pair<ILoginPopup, DialogData>? {
        val fragmentScope = landingPageHelper.getFragmentScope()
        // A request needs the licensee dialog enabled, a LoggedIn state, and a scope that is
        // neither null nor NOT_SPECIFIED.
        return if (licenseeSettings.licenseeDialog?.enabled == true && loginEvent.loginState == LoginState.LoggedIn
            && fragmentScope != null && fragmentScope != FragmentScope.NOT_SPECIFIED
        ) {
            scope = fragmentScope
            this to DialogData.ScopeDialog
        } else null
    }

    override fun showDialog(fragmentManager: FragmentManager, dialogData: DialogData) {
        // Without a stored scope the queue is released at once instead of waiting on a dialog.
        val fragmentScope = scope ?: return exit()
        uiScope.launch {
            try {
                ScopeDialogFragment.show(fragmentManager, fragmentScope)
            } finally {
                exit()
            }
        }
    }

    /**
     * dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host's state
     * is saved. A fragment under the tag that is not a DialogFragment is left alone.
     */
    override fun hideDialog(fragmentManager: FragmentManager) {
        uiScope.cancelChildren()
        (fragmentManager.findFragmentByTag(AlertDialogConstants.FRAGMENT_SCOPE_TAG) as? DialogFragment)
            ?.dismissAllowingStateLoss()
    }
}
