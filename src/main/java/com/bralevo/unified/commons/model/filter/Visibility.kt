package com.bralevo.unified.commons.model.filter

/**
 * Which players may see filtered content, by their login state.
 */
@Suppress("EnumEntryName")
enum class Visibility {
    all,
    loggedOut,
    loggedIn,
    loggedInWithDeposit
}
