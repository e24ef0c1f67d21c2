/*
 * Drives a fingerprint login dialog by turning biometric results into a user-service login and
 * reacting to the login events that come back. A fingerprint success logs in with the stored login
 * name and the fingerprint result as password, and the outcome arrives later through the user
 * service's login event flow rather than as a return value. Blocked, cancelled or unexpected
 * fingerprint results close the dialog and fall back to the standard login screen. Subscriptions
 * are rebuilt on every resume and kept in one job list, and a login-popup signal then runs the
 * pending after-login action.
 */
package com.bralevo.unified.dialogs.fingerprint.login.common

import android.os.Handler
import com.bralevo.middle.IMiddleLayer
import com.bralevo.middle.userservice.AfterLoginAction
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.middle.userservice.MenuItemAction
import com.bralevo.middle.userservice.OpenAccount
import com.bralevo.middle.userservice.OpenDeposit
import com.bralevo.unified.commons.analytics.Events
import com.bralevo.unified.commons.game.LaunchGameParams
import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialogContract
import com.bralevo.unified.dialogs.fingerprint.login.BaseFingerprintLoginDialogPresenter
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class CommonFingerprintLoginPresenter (val view: CommonFingerprintLoginContract.View,
                                model: BaseFingerprintLoginDialogContract.Model,
                                private val navigator: BaseLoginContract.Navigator?,
                                private val afterLoginAction: AfterLoginAction?,
                                private val middleLayer: IMiddleLayer,
                                private val loginPopupsManager: LoginPopupsManager,
                                private val selectBottomNavigationItem: Boolean,
                                uiScope: CoroutineScope
) : BaseFingerprintLoginDialogPresenter(middleLayer.fingerprintManager,
                middleLayer.fingerprintLogin, view, model, uiScope), CommonFingerprintLoginContract.Presenter {

    /**
     * Holds every flow collection started in onResume, so the next resume can cancel them and
     * avoid collecting the same flow twice.
     */
    private val resumeJobs = mutableListOf<Job>()

    override fun onResume() {
        super.onResume()
        // Old collections are cancelled before new ones start; without this each resume would add
        // another handler per event.
        resumeJobs.forEach { it.cancel() }
        resumeJobs.clear()
        subscribeToLoginPopupsEvents()
        resumeJobs += subscribeToLoginEvents()

        // If the user was already logged in, for example while the dialog was paused, the latest
        // event is replayed so the dialog still reacts to it. The Handler defers this until after
        // onResume returns, onto the current thread's looper.
        if (middleLayer.userService.userState.isLoggedIn) {
            Handler().post {
                processLoginEvent(middleLayer.userService.latestLoginEvent)
            }
        }
    }

    override fun onCancelClick() {
    }

    override fun onFingerprintBlocked() {
        view.close()
        navigator?.showStandardLogin(afterLoginAction, selectBottomNavigationItem)
    }

    override fun onFingerprintSuccess(result: String) {
        // The fingerprint result is used as the password for the stored login name.
        login(middleLayer.fingerprintLogin.loginName(), result)
    }

    override fun onFingerprintUnexpectedResult() {
        // Something unexpected happened - reset
        middleLayer.fingerprintLogin.clearCredentials()
        view.close()
        navigator?.showStandardLogin(afterLoginAction, selectBottomNavigationItem)
    }

    override fun onFingerprintCancel() {
        view.close()
        navigator?.showStandardLogin(afterLoginAction, selectBottomNavigationItem)
    }

    override fun onErrorButtonOkClicked() {
        view.close()
        navigator?.onFingerprintError()
    }

    override fun onShowStandardLoginClick() {
        navigator?.showStandardLogin(afterLoginAction, selectBottomNavigationItem)
    }

    override fun acceptTermsAndConditions(accept: Boolean) {
        if (accept) {
            middleLayer.userService.acceptTermsAndConditions()
        } else {
            view.close()
            // Declining the terms ends the session that the login has just opened.
            middleLayer.userService.forceLogout()
        }
    }

    private fun login(login: String, password: String) {
        // The empty map means no extra login parameters are sent.
        middleLayer.userService.login(login, password, HashMap())
    }

    private fun processLoginEvent (loginEvent: com.bralevo.middle.userservice.LoginEvent) {
        // LoggedIn does not run the after-login action here; the popup manager receives the event,
        // and in this class that action runs only when isLoginPopupsShown emits true.
        when (loginEvent.loginState) {
            com.bralevo.middle.userservice.LoginState.Loading -> {
            }
            com.bralevo.middle.userservice.LoginState.LoggedIn -> {
                fingerprintLogin.updateUserInfoString()
                loginPopupsManager.processLogin(loginEvent)
            }
            com.bralevo.middle.userservice.LoginState.ShowTermsAndConditions -> {
                view.showTermsAndConditions(loginEvent.data)
            }
            com.bralevo.middle.userservice.LoginState.NeedToResetPassword ->
                navigator?.showChangePasswordScreen((afterLoginAction as? LaunchGame)?.gameInfo)
            com.bralevo.middle.userservice.LoginState.Error -> {
                view.showError(loginEvent.data)
            }
            com.bralevo.middle.userservice.LoginState.GamStopSelfExcluded -> {
                view.showError(loginEvent.data)
            }
            com.bralevo.middle.userservice.LoginState.LoggedOut -> {
                view.close()
            }
            com.bralevo.middle.userservice.LoginState.ForceUpdate -> {
                navigator?.navigateToForceUpdateScreen()
            }
            else -> {
                view.close()
            }
        }
    }
    private fun subscribeToLoginEvents(): Job {
        // processLoginEvent runs on uiScope's dispatcher.
        // catch sits after onEach, so an exception thrown while handling an event is swallowed
        // too, and collection then stops.
        return middleLayer.userService.loginEventFlow
            .onEach { processLoginEvent(it) }
            .onCompletion {  }
            .catch {  }
            .launchIn(uiScope)
    }

    private fun subscribeToLoginPopupsEvents() {
        // Each emitted pair gives the game id as first and the game source as second.
        resumeJobs += loginPopupsManager.launchGameListener()
            .flowOn(Dispatchers.IO)
            .onEach { it ->
                view.close()
                // toMutableMap makes a copy, so adding the source key leaves the stored action's
                // map unchanged; with no LaunchGame action the map starts empty.
                val analyticParams = (afterLoginAction as? LaunchGame)?.analyticParams?.toMutableMap()
                    ?: LinkedHashMap()
                analyticParams["{game_source}"] = it.second
                navigator?.runGame(LaunchGameParams(it.first, analyticsParams = analyticParams))
                navigator?.closeLoginScreen()
            }
            .onCompletion {  }
            .catch {  }
            .launchIn(uiScope)

        resumeJobs += middleLayer.userService.isLoginPopupsShown
            .filter { it }
            .flowOn(Dispatchers.IO)
            .onEach {
                // The login state is checked again because the popup signal can arrive after a
                // logout.
                if (middleLayer.userService.userState.isLoggedIn)
                    // Both checks are skipped here, so a queued game launches without the
                    // broken-game and KRise checks.
                    performAfterLoginAction(
                        skipBrokenGameCheck = true,
                        skipKRiseCheck = true
                    )
            }
            .onCompletion {  }
            .catch {  }
            .launchIn(uiScope)
    }

    /**
     * By default skipKRiseCheck is the opposite of skipBrokenGameCheck: a call with no arguments
     * gives false and true, and passing skipBrokenGameCheck true alone gives true and false.
     */
    private fun performAfterLoginAction(skipBrokenGameCheck: Boolean = false, skipKRiseCheck: Boolean = !skipBrokenGameCheck) {
        if (afterLoginAction != null) {
            when (afterLoginAction) {
                is OpenAccount -> navigator?.showMyAccountNavigationStrategy(afterLoginAction.menuItemId)
                is OpenDeposit -> navigator?.showDeposit()
                is LaunchGame -> {
                    navigator?.runGame(LaunchGameParams(
                        gameId = afterLoginAction.gameInfo.id,
                        analyticsParams = afterLoginAction.analyticParams.orEmpty(),
                        skipBrokenGameCheck = skipBrokenGameCheck,
                        skipKriseCheck = skipKRiseCheck
                    ))
                }
                is MenuItemAction -> navigator?.fireMenuAction(afterLoginAction.menuItemId)
                else ->  navigator?.showShareDialog()
            }
        }
        // The analytics event, dialog close, login screen close and bonus messages always happen,
        // even when afterLoginAction is null.
        val event = Events.just("touch_id_login")
        event.addField("screenName", "Home Screen")
        middleLayer.analytics.sendEvent(event)
        view.close()
        navigator?.closeLoginScreen(true)
        navigator?.showBonusMessages()
    }

}
