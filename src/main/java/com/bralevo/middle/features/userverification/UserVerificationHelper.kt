package com.bralevo.middle.features.userverification

import com.bralevo.middle.userservice.UserService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Whether the player's account still waits for verification: its business phase (pushed by the
 * server, see WindowSessionServiceImpl) is "Temporary". The main screen then shows its verification
 * section and the bottom banner.
 */
class UserVerificationHelper(private val userService: UserService) {

    val accountBusinessPhaseStateFlow: Flow<String>
        get() = userService.accountBusinessPhaseStateFlow

    val isShowVerificationSection: Boolean
        get() = userService.userState.isLoggedIn &&
            userService.accountBusinessPhaseStateFlow.value == AccountBusinessPhase.TEMPORARY.value

    /** True while the bottom banner asking for verification is to be shown. */
    val showBottomUserVerificationMutableFlow = MutableStateFlow(false)

    init {
        userService.accountBusinessPhaseStateFlow
            .onEach { showBottomUserVerificationMutableFlow.value = isShowVerificationSection }
            .launchIn(CoroutineScope(Dispatchers.Main + SupervisorJob()))
    }
}
