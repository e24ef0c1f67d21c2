package com.bralevo.middle.userservice

/**
 * Writes an amount in cents as money of the given currency.
 */
interface PriceFormatter {
    fun formatMoney(amountInCents: Long, currencyId: String): String?
}
