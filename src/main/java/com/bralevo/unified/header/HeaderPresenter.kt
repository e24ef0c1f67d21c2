/*
 * Default header presenter that turns each click into one navigator call. It leaves headerClicked
 * empty for subclasses to override.
 */
package com.bralevo.unified.header

import com.bralevo.unified.ui.BasePresenter
import com.bralevo.unified.ui.IView

open class HeaderPresenter<V : IView, N : HeaderContract.Navigator>(
        view: V,
        navigator: N?
) : BasePresenter<V, N>(view, navigator), HeaderContract.Presenter {

    override fun headerClicked() {
        // No-op by default
    }

    override fun onMenuButtonClicked() {
        navigator?.showMenu()
    }

    override fun loginButtonClicked() {
        navigator?.showLogin()
    }

    override fun depositButtonClicked() {
        // Uses !!, so a null navigator throws NullPointerException here, as it does in
        // myAccountButtonClicked and onSearchQueryEntered. The other handlers do nothing when the
        // navigator is null.
        navigator!!.showDeposit()
    }

    override fun backButtonClicked() {
        navigator?.closeCurrentScreen()
    }

    override fun myAccountButtonClicked() {
        navigator!!.showMyAccountFromHeader()
    }

    override fun joinNowButtonClicked() {
        navigator?.showRegistration(null)
    }

    /**
     * Chat opens only when the navigator also implements ChatNavigator; otherwise the click is
     * ignored.
     */
    override fun onChatButtonClicked() {
        (navigator as? ChatNavigator)?.openChat()
    }

    override fun onSearchQueryEntered(query: String?) {
        navigator!!.showSearch(query)
    }
}
