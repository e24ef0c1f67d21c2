/*
 * Treats two login events as equivalent when their loginState values are equal, comparing nothing
 * else.
 */
package com.bralevo.middle.leaderboards

import com.bralevo.middle.userservice.LoginEvent

internal object LoginStateComparator : (LoginEvent, LoginEvent) -> Boolean {
    override fun invoke(event1: LoginEvent, event2: LoginEvent): Boolean {
        return event1.loginState == event2.loginState
    }
}
