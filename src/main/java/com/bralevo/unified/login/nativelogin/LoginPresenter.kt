/*
 * Drives the native login screen on top of BaseLoginPresenter. It checks typed credentials locally
 * before handing them to doLogin, and starts Facebook login through the user service. On resume it
 * refills the view from stored settings. Login results arrive through onLoginProcessed, which
 * stores the login name when remember me is on and then passes the event to the base class.
 */
package com.bralevo.unified.login.nativelogin

import android.app.Activity
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.BaseLoginModel
import com.bralevo.unified.login.BaseLoginPresenter
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import kotlinx.coroutines.CoroutineScope
import java.util.HashMap

class LoginPresenter(
    view: LoginContract.View, fingerprintHelper: FingerprintHelper, navigator: BaseLoginContract.Navigator?,
    private val middleLayer: MiddleLayer, private val model: BaseLoginModel, loginPopupsManager: LoginPopupsManager,
    selectBottomNavigationItem: Boolean, private val uiScope: CoroutineScope
) :
    BaseLoginPresenter<LoginContract.View, BaseLoginContract.Navigator, BaseLoginModel>
        (middleLayer, fingerprintHelper, view, navigator, model, loginPopupsManager, selectBottomNavigationItem,
        uiScope),
    LoginContract.Presenter {

    override fun accountCheckNoClicked() {
        // Needs a non-null navigator. It closes this screen first, then opens registration with a
        // null argument.
        navigator!!.closeCurrentScreen()
        navigator!!.showRegistration(null)
    }

    override fun accountCheckYesClicked(activity: Activity) {
        view.setProgressIndicator(true)
        doFacebookLogin(activity)
    }

    fun doFacebookLogin(activity: Activity) {
        // Sets the base-class loginSent flag before the user service starts the Facebook flow.
        loginSent = true
        middleLayer.userService.loginViaFacebook(activity)
    }

    override fun login(userName: String, password: String) {
        // Checks run in order, and only the first failing one is reported. Both fields empty gives
        // one general error. An empty name with a password gives only the user-name error. The
        // model's password check runs only when both fields are filled.
        when {
            userName.isEmpty() && password.isEmpty() -> view.showLocalError(I18N.get("LOBBY_ERROR_LOGIN_USER_NAME_AND_PASSWORD_EMPTY"))
            userName.isEmpty() -> view.showUserNameError(I18N.get("LOBBY_ERROR_LOGIN_USER_NAME_EMPTY"))
            password.isEmpty() -> view.showPasswordError(I18N.get("LOBBY_ERROR_LOGIN_PASSWORD_EMPTY"))
            !model.isPasswordValid(password) -> view.showPasswordError(I18N.get("LOBBY_LOGIN_INCORRECT_USERNAME_OR_PASSWORD"))
            else -> {
                view.setProgressIndicator(true)
                // No extra parameters are sent, hence the empty map.
                doLogin(userName, password, HashMap())
            }
        }
    }

    override fun loginViaFbClicked(activity: Activity) {
        view.setProgressIndicator(true)
        doFacebookLogin(activity)
    }

    override fun onResume() {
        view.setUserName(middleLayer.settings.savedUserName)
        view.setRememberMeOption(middleLayer.settings.isRememberMeEnabled)
        view.setLoginViaFbVisibility(middleLayer.repository.licenseeSettings.isLoginViaFbEnabled)
    }

    /** A login with remember me on keeps the user name, which [onResume] fills in next time. */
    override fun onLoginProcessed(loginEvent: LoginEvent) {
        if (loginEvent.loginState == LoginState.LoggedIn && middleLayer.settings.isRememberMeEnabled) {
            loginEvent.loginCredentials?.let { middleLayer.settings.login = it.loginName }
        }
        // The base handling runs for every login state, after any name has been stored.
        super.onLoginProcessed(loginEvent)
    }

    override fun rememberMeOptionChanged(enabled: Boolean) {
        // Only stores the flag. It takes effect at the next successful login, in onLoginProcessed.
        middleLayer.settings.isRememberMeEnabled = enabled
    }
}
