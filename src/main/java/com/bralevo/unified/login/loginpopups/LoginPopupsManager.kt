package com.bralevo.unified.login.loginpopups

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.unified.login.fingerprint.FingerprintHelper
import kotlinx.coroutines.flow.Flow

/**
 * Queue of the popups shown after a login (last login, terms, age verification, nickname...),
 * one after another by priority. It observes the lifecycle of the screen that hosts it.
 */
interface LoginPopupsManager : LifecycleObserver {

    /** Whether the login screen opens again after a popup logs the player out. */
    var showLoginAfterLogout: Boolean

    fun injectFingerprintHelper(fingerprintHelper: FingerprintHelper)

    /** Game code and game source of a game a popup asks to launch. */
    fun launchGameListener(): Flow<Pair<String, String>>

    fun onLoginPopupButtonPressed(alertId: Int, buttonId: Int, extras: Bundle?)

    fun onSaveInstanceState(outState: Bundle)

    fun processLogin(loginEvent: LoginEvent)
}
