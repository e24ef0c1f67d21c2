/*
 * Declares the account-check screen's presenter and view, and the target navigator that receives
 * the user's yes or no answer.
 */
package com.bralevo.unified.login.accountcheck

import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

class AccountCheckContract {

    interface Presenter : HeaderContract.Presenter {
        fun yesClicked()
        fun noClicked()
    }

    interface View : IView

    interface TargetNavigator {
        fun accountCheckYesClicked()
        fun accountCheckNoClicked()
    }
}
