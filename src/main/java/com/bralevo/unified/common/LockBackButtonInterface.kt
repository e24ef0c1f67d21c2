package com.bralevo.unified.common

/**
 * Something that can refuse the back button while an operation runs (e.g. a login in progress).
 */
interface LockBackButtonInterface {
    fun lockBackButton(lock: Boolean)
}
