package com.bralevo.middle

/**
 * Formats an amount in cents as money, in the player's currency.
 */
interface MoneyFormatter {
    fun formatMoney(cents: Long): String
}
