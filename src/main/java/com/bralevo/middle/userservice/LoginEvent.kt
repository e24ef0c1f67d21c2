/*
 * Event pairing a LoginState with optional text, BrokenGamesInfo and credentials; success is
 * derived solely from the state.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.LoginCredentials

class LoginEvent(val loginState: LoginState,
                 val data: String = "",
                 val brokenGamesInfo: BrokenGamesInfo? = null,
                 val loginCredentials: LoginCredentials? = null) {

    /**
     * Lets callers pass broken-games info and credentials by position without supplying data,
     * which then defaults to empty.
     */
    constructor(
            loginState: LoginState,
            brokenGamesInfo: BrokenGamesInfo?,
            loginCredentials: LoginCredentials?
    ) : this(
            loginState,
            "",
            brokenGamesInfo,
            loginCredentials
    )

    val isLoginSuccessful: Boolean
        get() = loginState == LoginState.LoggedIn

    override fun toString(): String {
        return "loginState - $loginState, data - $data, brokenGamesInfo - $brokenGamesInfo, loginCredentials - $loginCredentials"
    }
}
