/*
 * Declares the fingerprint-login helper: a shared flow of setup outcomes, a parcelable state
 * model, and login and dialog callbacks. It also declares a Navigator, handed in through
 * injectNavigator, for closing login or reporting a LoginEvent.
 */
package com.bralevo.unified.login.fingerprint

import android.os.Parcelable

import com.bralevo.middle.userservice.LoginEvent

import kotlinx.coroutines.flow.MutableSharedFlow

interface FingerprintHelper {
    val fingerprintSetupSubject: MutableSharedFlow<Boolean>
    val model: Model

    fun injectNavigator(navigator: Navigator)

    fun processLogin(login: String, password: String?): Boolean
    fun onSetupDialogContinueClick()
    fun onOfferFingerprintResult(result: OfferFingerprintResult)
    fun onStart()

    /**
     * Parcelable so the state can be written to a Parcel; FingerprintModel implements it by hand.
     */
    interface Model : Parcelable {
        var login: String
        var password: String
        var showEnabledDialog: Boolean
        var showLoadingView: Boolean
    }

    interface Navigator {
        fun closeLogin()
        fun onLoginProcessed(loginEvent: LoginEvent)
    }
}
