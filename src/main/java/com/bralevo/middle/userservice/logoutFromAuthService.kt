/*
 * Suspends while UserServiceImpl hands logout over to its pas member.
 */
package com.bralevo.middle.userservice

internal suspend fun UserServiceImpl.logoutFromAuthService() {
    pas.logout()
}
