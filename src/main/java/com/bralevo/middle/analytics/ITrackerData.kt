/*
 * Declares a nullable customer identifier exposed by tracker user data implementations.
 */
package com.bralevo.middle.analytics

interface ITrackerData {
    val customerId: String?
}
