/*
 * Finishes login by obtaining the landing page, resetting the landing helper only when asked, then
 * ending the login with the given broken-games info and credentials.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials

internal fun UserServiceImpl.landingAfterLogin(
    resetLoginState: Boolean,
    brokenGamesInfo: BrokenGamesInfo?,
    credentials: LoginCredentials
){
    landingPageHelper.obtainLandingPage()
    if (resetLoginState) landingPageHelper.reset()
    onEndOfLogin(brokenGamesInfo, credentials)
}
