/*
 * Declares the header's contracts. The Presenter receives header button clicks and search queries.
 * The Navigator also handles the menu's My Account action, and it performs the resulting screen
 * changes such as login, deposit, registration and search.
 */
package com.bralevo.unified.header

import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.ui.INavigator
import com.bralevo.unified.ui.IPresenter

class HeaderContract {

    interface Navigator : INavigator, HeaderContract.MenuActionHandler {
        fun showLogin(selectBottomNavigationItem: Boolean = false)

        fun showMenu()

        fun showDeposit()

        fun goToMainScreen()

        fun enqueueClosingCurrentScreen()

        fun showSuccessfulRegistrationMessage()

        fun closeCurrentScreen()

        fun showStandardLogin(afterLoginAction: AfterLoginAction?, selectBottomNavigationItem: Boolean = false)

        fun showRegistration(gameInfo: GameInfo?)

        /**
         * Gives the inherited no-argument search an empty body, so implementers only supply the
         * overload that takes the query text.
         */
        override fun showSearch() {}

        fun showSearch(searchText: String?)
    }

    interface MenuActionHandler {
        fun showMyAccountFromHeader()
    }

    interface Presenter : IPresenter {
        fun loginButtonClicked()

        fun onMenuButtonClicked()

        fun depositButtonClicked()

        fun backButtonClicked()

        fun myAccountButtonClicked()

        fun joinNowButtonClicked()

        fun onChatButtonClicked()

        fun onSearchQueryEntered(query: String?)

        fun headerClicked()
    }
}
