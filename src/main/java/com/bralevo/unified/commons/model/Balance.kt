/*
 * Immutable balance entry holding display text, name and type; showMore defaults to false.
 */
package com.bralevo.unified.commons.model

data class Balance(
    val formattedValue: String,
    val name: String,
    val balanceType: String,
    val showMore: Boolean = false
)
