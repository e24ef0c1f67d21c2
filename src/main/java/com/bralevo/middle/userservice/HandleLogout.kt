/*
 * On logout, tells the balance manager first, then calls subscribe().
 */
package com.bralevo.middle.userservice

import kotlin.Unit

internal inline fun UserServiceImpl.handleLogout(unit: Unit) {
    balanceManager.onLogout()
    subscribe()
}
