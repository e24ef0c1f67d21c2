package com.bralevo.unified.chat

import android.os.Bundle

import com.bralevo.unified.ui.INavigator
import com.bralevo.unified.ui.IPresenter
import com.bralevo.unified.ui.IView

interface ChatContract {
    interface View : IView {
        /**
         * The view may be null.
         */
        fun showChat(view: android.view.View?)

        /** Shows the error screen. */
        fun showError()

        /**
         * Make progress visible.
         */
        fun showProgress()

        /**
         * Make progress invisible.
         */
        fun hideProgress()
    }


    interface Presenter : IPresenter {
        /**
         * Called when the error view is closed.
         */
        fun onErrorClosed()
    }

    /**
     * Default bodies do nothing, so implementers override only the actions they support.
     */
    interface Navigator : INavigator {
        /**
         * Close current Chat Screen and return to previous.
         */
        fun closeCurrentScreen()

        /**
         * Show SearchScreen.
         */
        override fun showSearch() {}

        /**
         * Start auto-login.
         */
        override fun showAutoLogin(itemId: String?, currency: String?, lobbyId: String?, providerId: String?, extras: Bundle?) {}

        /** Navigates user to force update screen. */
        override fun navigateToForceUpdateScreen() {}

        /**
         * Start, or restart the app.
         */
        override fun launchApp(fromBackground: Boolean) {}
    }
}
