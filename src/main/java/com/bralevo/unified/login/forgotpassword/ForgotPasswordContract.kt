/*
 * Defines the two interfaces a forgot-password screen and its presenter implement. The presenter
 * takes raw form text for a password reset or a username restore, and answers through the view's
 * field errors, progress indicator and success messages.
 */
package com.bralevo.unified.login.forgotpassword

import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

interface ForgotPasswordContract {
    interface View: IView {
        fun showError(message: String)
        fun setProgressIndicator(visible: Boolean)
        fun showUserNameError(message: String)
        fun showEmailError(message: String)
        fun showDateOfBirthError(message: String)
        fun showRestoreUsernameError(message: String)
        fun showRestoreUsernameSuccess(message: String)
        fun showRestoreUsernameEmailError(message: String)
        /**
         * Username restore reports through its own error and success callbacks, separate from the
         * password-reset field errors above.
         */
        fun showRestoreUsernameDateOfBirthError(message: String)
    }

    interface Presenter: HeaderContract.Presenter {
        fun submitUserDetails(userName: String, dateOfBirth: String, email: String)
        fun successMessageOkClick()
        fun sendRestoreUsernameDetails(dateOfBirth: String, email: String)
    }
}
