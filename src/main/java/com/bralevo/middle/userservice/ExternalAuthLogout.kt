/*
 * Suspending logout that hands off entirely to externalAuthService.
 */
package com.bralevo.middle.userservice

internal suspend fun UserServiceImpl.externalAuthLogout() {
    externalAuthService.logout()
}
