package com.bralevo.unified.login.changepassword

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Changing the password the login server asked to change: the user service sends the old and new
 * password and logs the player in with the new one. The post-login popups then run, and the
 * success message closes the screen (and starts the game the login was for).
 */
class ChangePasswordPresenter(
    view: ChangePasswordContract.View,
    navigator: BaseLoginContract.Navigator,
    private val middleLayer: MiddleLayer,
    private val gameInfo: GameInfo?,
    private val loginPopupsManager: LoginPopupsManager,
    private val uiScope: CoroutineScope
) : HeaderPresenter<ChangePasswordContract.View, BaseLoginContract.Navigator>(view, navigator),
    ChangePasswordContract.Presenter {

    /**
     * True from a submit until its login result, so events of other logins are not taken for it.
     */
    private var isChangeRequested = false

    private var eventsJob: Job? = null
    private var popupsJob: Job? = null
    private var launchGameJob: Job? = null

    override fun onResume() {
        if (eventsJob?.isActive == true) return
        eventsJob = middleLayer.userService.loginEventFlow
            .onEach { onLoginEvent(it) }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
        popupsJob = middleLayer.userService.isLoginPopupsShown
            .filter { it && middleLayer.userService.userState.isLoggedIn }
            .onEach { view.showSuccessMessage(I18N.get("LOBBY_CHANGE_PASSWORD_SUCCESS_MESSAGE")) }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
        // a popup's game (the unfinished round's Resume, the KRise popup's button) ends the change with that game
        launchGameJob = loginPopupsManager.launchGameListener()
            .onEach { (gameId, gameSource) ->
                navigator?.closeChangePasswordScreen()
                navigator?.runGame(LaunchGameParams(gameId, analyticsParams = mapOf("{game_source}" to gameSource)))
            }
            .catch { Logger.error(it) }
            .launchIn(uiScope)
    }

    override fun onPause() {
        eventsJob?.cancel()
        popupsJob?.cancel()
        launchGameJob?.cancel()
        eventsJob = null
        popupsJob = null
        launchGameJob = null
    }

    private fun onLoginEvent(loginEvent: LoginEvent) {
        if (!isChangeRequested) return
        when (loginEvent.loginState) {
            LoginState.Loading -> view.setProgressIndicator(true)
            LoginState.LoggedIn -> {
                isChangeRequested = false
                view.setProgressIndicator(false)
                loginPopupsManager.processLogin(loginEvent)
            }
            LoginState.Error -> {
                isChangeRequested = false
                view.showError(loginEvent.data.ifEmpty { I18N.get("LOBBY_CHANGE_PASSWORD_SERVER_ERROR") })
            }
            LoginState.ShowTermsAndConditions -> {
                view.setProgressIndicator(false)
                view.showTermsAndConditions(loginEvent.data)
            }
            LoginState.LoggedOut, LoginState.Cancel -> {
                isChangeRequested = false
                view.setProgressIndicator(false)
            }
            else -> Unit
        }
    }

    override fun submitNewPassword(oldPassword: String, newPassword: String, reEnterNewPassword: String) {
        // Checks run in order and stop at the first failure, so one field error is shown per submit.
        when {
            oldPassword.isEmpty() -> view.showOldPasswordError(I18N.get("LOBBY_ERROR_LOGIN_PASSWORD_EMPTY"))
            newPassword.isEmpty() -> view.showNewPasswordError(I18N.get("LOBBY_ERROR_LOGIN_PASSWORD_EMPTY"))
            newPassword != reEnterNewPassword ->
                view.showReEnterNewPasswordError(I18N.get("LOBBY_CHANGE_PASSWORD_PASSWORDS_DO_NOT_MATCH"))
            else -> {
                isChangeRequested = true
                view.setProgressIndicator(true)
                middleLayer.userService.changePassword(oldPassword, newPassword)
            }
        }
    }

    override fun successMessageOkClick() {
        navigator?.closeChangePasswordScreen()
        gameInfo?.let { navigator?.runGame(LaunchGameParams(it.id)) }
    }

    override fun acceptTermsAndConditions(accept: Boolean) {
        if (accept) {
            middleLayer.userService.acceptTermsAndConditions()
            view.setProgressIndicator(true)
        } else {
            isChangeRequested = false
            middleLayer.userService.forceLogout()
            view.setProgressIndicator(false)
        }
    }
}
