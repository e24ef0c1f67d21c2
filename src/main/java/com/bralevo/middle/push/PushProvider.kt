/*
 * Gives access to the Push service through a single method.
 */
package com.bralevo.middle.push

interface PushProvider {
    fun pushService(): Push
}
