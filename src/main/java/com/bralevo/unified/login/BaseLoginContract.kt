/*
 * Declares the login screen's contracts: the view the presenter drives, the navigator and
 * container that move between screens, the presenter's login actions, and the model holding the
 * pending game, action and stay-on-page flag. Navigator combines the header, back-button and menu
 * contracts. It gives empty bodies to inherited actions that have no use on the login flow, so
 * implementers supply only the login-specific navigation.
 */
package com.bralevo.unified.login

import android.os.Bundle
import com.bralevo.middle.features.landingpage.LandingPageState
import com.bralevo.middle.model.menu.MenuItemWrapperStyle
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.common.IMenuActionHandler
import com.bralevo.unified.common.LockBackButtonInterface
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.ui.IView

class BaseLoginContract {

    interface View : IView {
        fun showLocalError(message: String)
        fun setProgressIndicator(visible: Boolean)
        fun clearPassword()
        fun showTermsAndConditions(url: String)
        fun enableAnimation(enabled: Boolean)
        fun close()
        fun showError(message: String)
        fun scrollContentUp()
        fun showFingerprintEnabledDialog(isEnabled: Boolean)
        fun showSetupFingerprintDialog()
        fun showWebFingerprintLoginDialog()
        fun dismissFingerprintDialog()
        fun showGamStopSelfExcludedDialog(message: String)
        fun showNameVerificationFailDialog()
    }

    interface Navigator : HeaderContract.Navigator, LockBackButtonInterface, MenuActionHandler, IMenuActionHandler {

        override fun showSearch() {
            // Not implemented and will not
        }

        /**
         * Kotlin does not allow defaults to be restated in an override, so calls through Navigator
         * still use the defaults declared in MenuActionHandler.
         */
        override fun showMyAccount(style: MenuItemWrapperStyle?, selectBottomNavigationItem: Boolean, backStackName: String?, showTransitionAnimation: Boolean) {
            // Not implemented and will not
        }

        override fun launchApp(markTnCAccepted: Boolean) {
            // Not implemented and will not
        }

        override fun navigateToForceUpdateScreen() {
            // Not implemented and will not
        }

        override fun showAutoLogin(userName: String?, password: String?, oneTimePasswordToken: String?, externalToken: String?, tempKingToken: Bundle?) {
            // Not implemented and will not
        }

        /**
         * Has an empty default body, so implementers override it only when needed; menuItemId is
         * null when omitted.
         */
        fun showMyAccountNavigationStrategy(menuItemId: String? = null) {
        }

        fun showChangePasswordScreen(gameInfo: GameInfo?)
        /**
         * skipReturnToMainScreen is false when the argument is omitted.
         */
        fun closeLoginScreen(skipReturnToMainScreen: Boolean = false)
        fun closeChangePasswordScreen()
        fun runGame(params: LaunchGameParams)
        fun startMainScreen()
        fun closeForgotPasswordScreen()
        /**
         * Has an empty default body, so handling bonus messages is optional for implementers.
         */
        fun showBonusMessages() {
        }

        fun handleWebViewScheme(url: String)
        fun onFingerprintError()
    }

    interface MenuActionHandler {
        fun showForgotPasswordScreen(gameInfo: GameInfo?, userName: String?)
        fun showShareDialog()
        /**
         * Every parameter has a default, so this can be called with no arguments; the body stays
         * empty unless overridden.
         */
        fun showMyAccount(menuItemStyle: MenuItemWrapperStyle? = null, selectBottomNavigationItem: Boolean = false, backStackName: String? = null, showTransitionAnimation: Boolean = true) {
        }
    }

    /**
     * The four login entry points differ only in the credential passed with the user name, and
     * each also takes a map of custom tokens.
     */
    interface Presenter : HeaderContract.Presenter, FingerprintHelper.Navigator, LockBackButtonInterface {
        fun doLoginByCookies(userName: String, customTokens: Map<String, String>)
        fun doLogin(userName: String, password: String, customTokens: Map<String, String>)
        fun doLoginByExternalToken(userName: String, externalToken: String, customTokens: Map<String, String>)
        fun doLoginByTempToken(userName: String, tempToken: String, customTokens: Map<String, String>)
        fun acceptTermsAndConditions(accept: Boolean)
        fun subscribeToLoginEvents()
        fun registrationButtonClicked()
        fun forgotPasswordButtonClicked(userName: String)
        /**
         * Redeclared without a body, so every presenter must handle login results itself.
         */
        override fun onLoginProcessed(loginEvent: LoginEvent)
    }

    /**
     * Adds to Navigator a lookup of menu item styles by id, which may return null, and a way to
     * show a landing page.
     */
    interface BaseLoginContainer : Navigator {
        fun getMenuItemStyle(menuItemId: String): MenuItemWrapperStyle?

        fun showLandingPage(landingPage: LandingPageState)
    }

    /**
     * setStayOnPageAfterLogin writes the flag that stayOnPageAfterLogin reads back.
     */
    interface Model {
        val game: GameInfo?
        val action: ActionType?
        fun setStayOnPageAfterLogin(value: Boolean)
        val menuItemStyle: MenuItemWrapperStyle?
        val analyticsParams: Map<String, String>?
        fun stayOnPageAfterLogin(): Boolean
        fun isPasswordValid(password: String): Boolean
    }
}
