package com.bralevo.middle.userservice

import com.bralevo.unified.utils.corouatines.onNext

/**
 * Builds a user state from the repository's user info and emits it on userStateEventStateFlow.
 */
internal suspend fun UserServiceImpl.publishUserState() {
    userStateEventStateFlow.onNext(createUserState(repository.userInfo))
}
