/*
 * Counts two user states as equal when their logged-in flags match, ignoring all other fields.
 */
package com.bralevo.middle.chat

import com.bralevo.unified.commons.model.UserState

object LoginStateEquality : (UserState, UserState) -> Boolean {
    override fun invoke(old: UserState, new: UserState) = old.isLoggedIn == new.isLoggedIn
}
