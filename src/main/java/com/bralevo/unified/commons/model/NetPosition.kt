/*
 * Pairs an amount in cents with its currency and a ready-to-display formatted string.
 */
package com.bralevo.unified.commons.model

data class NetPosition(val cents: Long,

                              val currency: String,

                              val formattedValue: String) {

    override fun toString(): String =
        "NetPosition(cents=$cents, currency='$currency', formattedValue='$formattedValue')"
}
