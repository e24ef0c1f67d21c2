package com.bralevo.middle.model.menu

/**
 *
 * Reflects visibility in accordance with the current customer
 *
 * [value] – Raw visibility value
 *   INDEFINITE – Used when the raw value is not recognized
 *   LOGGED_IN – Visible only when user is logged in
 *   LOGGED_OUT – Visible only when user not logged in
 *   ALL – Visible for all customers
 */
enum class MenuVisibility(val value: String) {
    /**
     * Both from() and an unknown or empty raw value give this entry.
     */
    INDEFINITE("indefinite"),
    ALL("all"),
    LOGGED_IN("loggedIn"),
    LOGGED_OUT("loggedOut")
}
