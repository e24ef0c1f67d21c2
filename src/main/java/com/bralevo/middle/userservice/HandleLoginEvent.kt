/*
 * Keeps the most recent LoginEvent on the service, replacing any earlier one.
 */
package com.bralevo.middle.userservice

internal inline fun UserServiceImpl.handleLoginEvent(event: LoginEvent) {
    this.latestLoginEvent = event
}
