/*
 * Keeps one LoginPopupsManagerImpl per view model. It is built from the application's middle layer
 * on the first request, and later requests only swap in the caller's fragment manager. Because an
 * AndroidViewModel outlives configuration changes, the manager and its state carry across fragment
 * recreation until onCleared releases it.
 */
package com.bralevo.unified.login

import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel
import com.bralevo.middle.userservice.LaunchGame
import com.bralevo.unified.LobbyApplication
import com.bralevo.unified.login.loginpopups.LoginPopupsManager
import com.bralevo.unified.login.loginpopups.LoginPopupsManagerImpl
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    val middle = getApplication<LobbyApplication>().middleLayer
    var loginPopupsManager: LoginPopupsManagerImpl? = null

    fun getLoginPopupsManager(
        childFragmentManager: FragmentManager,
        launchGame: LaunchGame?,
        savedInstanceState: Bundle?
    ): LoginPopupsManager {
        // On later calls only the fragment manager is replaced. Any launchGame or
        // savedInstanceState passed then is ignored, and the values from the first call stay in
        // effect.
        loginPopupsManager?.let { it.fragmentManager = childFragmentManager } ?: let {
            loginPopupsManager = LoginPopupsManagerImpl(
                context = getApplication<LobbyApplication>().applicationContext,
                reconnectionManager = middle.reconnectionManager,
                umsService = middle.umsService,
                commonDialogs = middle.lobby.commonDialogs,
                repository = middle.repository,
                middle = middle,
                nicknameManager = middle.userService.nicknameManager,
                loginEventFlow = middle.userService.loginEventFlow,
                playerInfoFlow = middle.userService.playerInfoFlow,
                isLoginPopupsShown = middle.userService.isLoginPopupsShown as MutableStateFlow<Boolean>,
                launchGame = launchGame,
                fragmentManager = childFragmentManager,
                savedInstanceState = savedInstanceState,
                phoneVerificationHelper = middle.phoneVerificationHelper,
                geoComplyHelper = middle.geoComplyHelper
            )
        }

        // The field is non-null here because one of the two branches above has just set it or
        // found it set.
        return loginPopupsManager!!
    }

    override fun onCleared() {
        // Does nothing if getLoginPopupsManager was never called.
        loginPopupsManager?.clear()
    }
}
