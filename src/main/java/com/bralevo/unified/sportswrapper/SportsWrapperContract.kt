/*
 * Groups the view, presenter and navigator contracts for a WebView-based sports screen under one
 * class that serves only as a namespace. The view loads URLs, in the page or in a custom tab,
 * shows and hides progress, resets the web view and runs JavaScript. The presenter declares
 * callbacks for page start, URL-override decisions, page finish and timeout. The navigator also
 * handles URLs by scheme and gives empty default bodies to several inherited members.
 */
package com.bralevo.unified.sportswrapper

import android.os.Bundle
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.unified.common.GoToMainNavigator
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.common.IMenuActionHandler
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.navigation.VerticalsLoadingViewNavigator
import com.bralevo.unified.ui.IView

/**
 * Declares no members of its own and only nests the three contracts.
 */
class SportsWrapperContract {

    interface View : IView {
        fun loadUrl(url: String)

        fun loadUrlInCustomTab(url: String)

        /**
         * Marked suspend, so callers must invoke it from a coroutine or another suspend function.
         */
        suspend fun runGeoComplyFlow()

        fun isWebViewWithUrl(): Boolean

        fun refreshPage()

        val currentUrl: String

        fun showProgress()

        fun hideProgress()

        /**
         * Tells whether both the portal and the sportsbook have finished loading.
         */
        fun isSportsReady(sportsReady: SportsReady): Boolean

        fun initWebView()

        fun resetWebView()

        fun scrollContentUp()

        /**
         * Runs the given JavaScript in the page.
         */
        fun executeJs(js: String)
    }

    /**
     * Implementers must also satisfy every member of HeaderContract.Presenter.
     */
    interface Presenter : HeaderContract.Presenter {
        fun onPageStarted(url: String)

        fun shouldOverrideUrlLoading(url: String): Boolean

        fun onPageFinished()

        fun onPageTimeout()

        /**
         * Some menu items require custom logic.
         */
        fun handleMenuAction(menuItemStyle: MenuItemWrapperStyle) = Unit
    }

    /**
     * Merges four navigator interfaces, and the overrides below turn several inherited members
     * into no-ops unless an implementation overrides them again.
     */
    interface Navigator :
        IMenuActionHandler,
        ICommonNavigator,
        VerticalsLoadingViewNavigator,
        GoToMainNavigator {

        fun handleWebViewScheme(url: String)

        override fun showSearch() = Unit

        /**
         * Ignores every argument, including the bundle, and does nothing.
         */
        override fun showAutoLogin(
            userId: String?,
            emailAddress: String?,
            licences: String?,
            uuid: String?,
            templateWrapperWithResearchBundle: Bundle?
        ) = Unit

        override fun showLoadingView() = Unit

        override fun prepareToHideLoadingView() = Unit

        override fun hideLoadingView() = Unit

        override fun forceHideLoadingView() = Unit

        override fun navigateToForceUpdateScreen() = Unit

        /**
         * This default ignores the newSession flag.
         */
        override fun launchApp(newSession : Boolean) = Unit

    }

}
