/*
 * Defines the auto-login screen's contract. The presenter receives credentials and optional
 * post-login options. The view shows the terms dialog and a progress indicator. The navigator
 * launches games, follows redirect URLs and removes the auto-login screen. The navigator also
 * gives do-nothing defaults to the header-navigator calls this screen overrides, so implementers
 * only supply the auto-login ones. The view model carries the login state.
 */
package com.bralevo.unified.login.autologin

import android.os.Bundle
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IPresenter
import com.bralevo.unified.ui.IView
import java.util.HashMap

interface AutoLoginContract {

    interface Presenter : IPresenter {
        /**
         * The fragment's factories pass either a password or a temptoken, and only newInstance can
         * set externalToken.
         */
        fun setLoginData(
            username: String?,
            password: String?,
            temptoken: String?,
            externalToken: String?
        )

        fun setGameInfo(gameInfo: GameInfo?)
        fun setOpenCashier(openCashier: Boolean)
        fun setTrackRegistration(trackRegistration: Boolean)
        fun setRedirectUrl(redirectUrl: String?)
        fun setStayOnPageAfterLogin(stayOnPageAfterLogin: Boolean)
        fun setTokens(tokens: HashMap<String, String>?)
        /**
         * The fragment passes true when the terms dialog's button of type 0 is pressed.
         */
        fun acceptTermsAndConditions(accept: Boolean)
    }

    interface View : IView {
        fun showTermsAndConditions(tncUrl: String?)
        fun setProgressIndicator(visible: Boolean)
    }

    interface Navigator : HeaderContract.Navigator {
        fun runGame(params: LaunchGameParams)
        fun navigateToRedirectUrl(url: String)

        override fun showAutoLogin(
            username: String?,
            password: String?,
            temptoken: String?,
            externalToken: String?,
            extras: Bundle?
        ) = Unit

        override fun showSearch() = Unit
        override fun navigateToForceUpdateScreen() = Unit
        fun removeAutoLoginScreen(stayOnPageAfterLogin: Boolean)
        override fun launchApp(appLaunch: Boolean) = Unit
    }

    interface ViewModel {
        var loginState: LoginState?
    }
}
