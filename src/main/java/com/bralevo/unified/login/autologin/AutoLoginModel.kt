/*
 * Parcelable holder of the auto-login state, saved and restored by AutoLoginFragment.
 */
package com.bralevo.unified.login.autologin

import com.bralevo.middle.userservice.LoginState
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
class AutoLoginModel(
    override var loginState: LoginState? = null
) : AutoLoginContract.ViewModel, Parcelable {
}
