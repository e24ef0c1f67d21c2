/*
 * Declares the native login screen's presenter and view pair. The presenter takes user actions:
 * credential login, the Facebook path with its account check, and the remember-me toggle. The view
 * receives the saved user name, the remember-me state, the Facebook button visibility and separate
 * user-name and password errors.
 */
package com.bralevo.unified.login.nativelogin

import android.app.Activity
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.login.BaseLoginContract
import com.bralevo.unified.ui.IView

interface LoginContract {

    interface Presenter : HeaderContract.Presenter, BaseLoginContract.Presenter {

        fun accountCheckNoClicked()

        /**
         * Takes an Activity because the Facebook login it starts is passed that Activity.
         */
        fun accountCheckYesClicked(activity: Activity)

        fun login(userName: String, password: String)

        fun loginViaFbClicked(activity: Activity)

        fun rememberMeOptionChanged(enabled: Boolean)
    }

    interface View : IView, BaseLoginContract.View {

        fun setLoginViaFbVisibility(isVisible: Boolean)

        fun setRememberMeOption(enabled: Boolean)

        fun setUserName(userName: String)

        fun showAccountCheckScreen()

        fun showPasswordError(error: String)

        fun showUserNameError(error: String)
    }
}
