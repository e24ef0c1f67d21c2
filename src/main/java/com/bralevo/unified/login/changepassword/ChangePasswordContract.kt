/*
 * Defines the change-password screen contract. The view shows a success message, a general error,
 * one error per password field, a progress indicator and terms and conditions by URL. The
 * presenter takes the three entered passwords, the success confirmation and the terms choice.
 */
package com.bralevo.unified.login.changepassword

import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

interface ChangePasswordContract {

    interface View : IView {
        fun showSuccessMessage(message: String)
        fun showError(message: String)
        fun showOldPasswordError(message: String)
        fun showNewPasswordError(message: String)
        fun showReEnterNewPasswordError(message: String)
        fun setProgressIndicator(visible: Boolean)
        fun showTermsAndConditions(url: String)
    }

    /**
     * Extends the header presenter, so any implementation must also provide the header contract's
     * methods.
     */
    interface Presenter : HeaderContract.Presenter {
        fun submitNewPassword(
            oldPassword: String,
            newPassword: String,
            reEnterNewPassword: String
        )

        fun successMessageOkClick()

        fun acceptTermsAndConditions(accept: Boolean)
    }
}
