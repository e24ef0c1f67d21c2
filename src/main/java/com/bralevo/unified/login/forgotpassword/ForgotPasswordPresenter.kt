/*
 * Validates the forgot-password and restore-username forms, then drives the view and navigator
 * from the results. A password reset is fire-and-forget: submitUserDetails passes the request to
 * the user service. The outcome returns later as a LoginEvent on the service's flow; onResume
 * subscribes to that flow and setState turns each event into progress, an error or navigation.
 * Username restore runs in a coroutine on uiScope and reports success or failure directly.
 * Validation stops at the first failing field, so each submit shows at most one error.
 */
package com.bralevo.unified.login.forgotpassword

import android.text.TextUtils
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.userservice.CredentialPolicy
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.GameInfo
import com.bralevo.unified.header.HeaderPresenter
import com.bralevo.unified.login.BaseLoginContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ForgotPasswordPresenter(
    view: ForgotPasswordContract.View,
    navigator: BaseLoginContract.Navigator?,
    private val middleLayer: MiddleLayer,
    private val gameInfo: GameInfo?,
    private val uiScope: CoroutineScope
    ) : HeaderPresenter<ForgotPasswordContract.View, BaseLoginContract.Navigator>(view, navigator), ForgotPasswordContract.Presenter{

    private val credentialPolicy = CredentialPolicy()

    /**
     * Holds the current login-event subscription, so a repeated onResume cancels it before
     * starting a new one and no more than one collector runs.
     */
    private var loginEventJob: Job? = null

    override fun onResume() {
          // setState and the view calls run on uiScope's dispatcher.
          loginEventJob?.cancel()
          loginEventJob = middleLayer.userService.loginEventFlow
            .onEach { setState(it) }
            .onCompletion { }
            // errors from the login event flow are swallowed
            .catch { }
            .launchIn(uiScope)
    }

    /**
     * Only Loading, Error and ForgotPasswordSuccessResponse are handled; every other login state
     * is ignored here.
     */
    fun setState(loginEvent: LoginEvent){
        when(loginEvent.loginState){
            LoginState.Loading -> {
                view.setProgressIndicator(true)
            }
            LoginState.Error -> {
                // Server text is shown when present. A null or empty data falls back to the
                // localized server error, which also keeps the !! below from throwing.
                if(!TextUtils.isEmpty(loginEvent.data))
                    view.showError(loginEvent.data!!)
                else
                    view.showError(I18N.get("LOBBY_FORGOT_PASSWORD_SERVER_ERROR"))
            }
            LoginState.ForgotPasswordSuccessResponse -> {
                navigator?.closeForgotPasswordScreen()
                navigator?.showChangePasswordScreen(gameInfo)
            }
            else -> {}
        }
    }

    override fun submitUserDetails(userName: String, dateOfBirth: String, email: String) {
        when{
            userName.isEmpty() -> view.showUserNameError(I18N.get("LOBBY_ERROR_LOGIN_USER_NAME_EMPTY"))
            dateOfBirth.isEmpty() -> view.showDateOfBirthError(I18N.get("LOBBY_FORGOT_PASSWORD_DATE_OF_BIRTH_EMPTY"))
            email.isEmpty() -> view.showEmailError(I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL_EMPTY"))
            !REGEX_VALID_EMAIL.toRegex().matches(email)-> view.showEmailError(I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL_NOT_VALID"))
            else->{
                view.setProgressIndicator(true)
                // No result is handled here. Success or failure arrives through loginEventFlow and
                // setState, so the outcome reaches the view only while the subscription from
                // onResume is active.
                middleLayer.userService.forgotPassword(credentialPolicy.convertUsername(userName, middleLayer.repository.licenseeEnvironmentConfig), dateOfBirth, email)
            }
        }
    }

    override fun successMessageOkClick() {
        navigator?.closeCurrentScreen()
    }

    override fun sendRestoreUsernameDetails(dateOfBirth: String, email: String) {
        val isBirthdayRequired = middleLayer.repository.licenseeSettings.restoreUsername.isBirthdayRequired
        when{
            email.isEmpty() -> view.showRestoreUsernameEmailError(I18N.get("LOBBY_FORGOT_PASSWORD_EMAIL_EMPTY"))
            // An empty date of birth is accepted, and sent as an empty string, when the licensee
            // settings don't require it.
            dateOfBirth.isEmpty() && isBirthdayRequired-> view.showRestoreUsernameDateOfBirthError(I18N.get("LOBBY_FORGOT_PASSWORD_DATE_OF_BIRTH_EMPTY"))
            else->{
                view.setProgressIndicator(true)
                uiScope.launch {
                    try {
                        // restoreUsername runs on the IO dispatcher, while the view calls before
                        // and after it stay on uiScope. Any throwable from it shows the restore
                        // error message.
                        withContext(Dispatchers.IO + Job()){
                            middleLayer.userService.restoreUsername(dateOfBirth, email)
                        }
                        view.showRestoreUsernameSuccess(I18N.get("LOBBY_RESTORE_USERNAME_SUCCESS_MESSAGE"))
                    }catch (e : Throwable){
                        view.showRestoreUsernameError(I18N.get("LOBBY_RESTORE_USERNAME_ERROR_MESSAGE"))
                    }

                }


            }
        }
    }

    companion object {
        const val REGEX_VALID_EMAIL = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
    }
}
