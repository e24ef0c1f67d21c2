/*
 * Suspending logout that hands off entirely to pas, returning nothing.
 */
package com.bralevo.middle.userservice

internal suspend fun UserServiceImpl.pasLogout() {
    pas.logout()
}
