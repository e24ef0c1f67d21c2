/*
 * Routes a login event to the leaderboard helper: a LoggedIn state calls init, and every other
 * state calls reset.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.userservice.LoginEvent
import com.bralevo.middle.userservice.LoginState

internal suspend fun initOrResetOnLoginEvent(leaderboardHelper: LeaderboardHelper, loginEvent: LoginEvent) {
                // Any state other than LoggedIn, whatever it is, reaches reset.
                if (LoginState.LoggedIn == loginEvent.loginState) {
                    leaderboardHelper.init()
                } else {
                    leaderboardHelper.reset()
                }
            }
