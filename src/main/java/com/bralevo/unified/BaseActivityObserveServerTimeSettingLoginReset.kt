/*
 * Clears AgeVerificationParamHelper.isAfterRegistration whenever the given state is logged out; a
 * logged-in state leaves the flag as it is.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.dialogs.ageverification.AgeVerificationParamHelper

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun baseActivityObserveServerTimeSettingLoginReset(state: UserState) {
    // reset app flag after user logged out
    if (!state.isLoggedIn) {
        AgeVerificationParamHelper.isAfterRegistration = false
    }
}
