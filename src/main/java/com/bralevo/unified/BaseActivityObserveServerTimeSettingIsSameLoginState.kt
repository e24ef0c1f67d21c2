package com.bralevo.unified

import com.bralevo.unified.commons.model.UserState

/**
 * Returns `true` if the user remains logged in or logged out.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun isSameLoginState(old: UserState, new: UserState): Boolean =
    old.isLoggedIn == new.isLoggedIn
