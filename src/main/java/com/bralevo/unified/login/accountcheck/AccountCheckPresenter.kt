/*
 * Handles the account-check answer by closing the screen and then reporting yes or no to the
 * target navigator.
 */
package com.bralevo.unified.login.accountcheck

import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.header.HeaderPresenter

class AccountCheckPresenter(
    view: AccountCheckContract.View,
    navigator: HeaderContract.Navigator,
    private val targetNavigator: AccountCheckContract.TargetNavigator
) : HeaderPresenter<AccountCheckContract.View, HeaderContract.Navigator>(view, navigator),
    AccountCheckContract.Presenter {

    /**
     * The screen is closed before the target is told, and noClicked keeps the same order.
     */
    override fun yesClicked() {
        navigator!!.closeCurrentScreen()
        targetNavigator.accountCheckYesClicked()
    }

    override fun noClicked() {
        navigator!!.closeCurrentScreen()
        targetNavigator.accountCheckNoClicked()
    }
}
