package com.bralevo.middle.userservice

/**
 * Suspending wrapper that only calls UserServiceImpl's own subscribe function.
 */
internal suspend fun UserServiceImpl.subscribeUser() {
    subscribe()
}
