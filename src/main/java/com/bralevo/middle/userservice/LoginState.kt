/*
 * Login lifecycle values; only LoggedIn makes LoginEvent.isLoginSuccessful return true.
 */
package com.bralevo.middle.userservice

enum class LoginState {
    LoggedOut,
    Loading,
    LoggedIn,
    ShowTermsAndConditions,
    Error,
    NeedToResetPassword,
    ForgotPasswordSuccessResponse,
    Cancel,
    NameVerificationFail,
    ForceUpdate,
    GamStopSelfExcluded,
    NONE
}
