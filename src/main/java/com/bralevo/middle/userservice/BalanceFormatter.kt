/*
 * Turns an amount in cents into a currency string, with the sign before or after the number as the
 * given CurrencyFormat says. The DecimalFormat and symbols built for one format and sign are kept
 * in fields and reused until a call brings a different format or sign. The method is synchronized,
 * so rebuilding and formatting happen under one lock.
 */
package com.bralevo.middle.userservice

import com.bralevo.unified.commons.model.CurrencyFormat

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class BalanceFormatter {

    @Volatile
    private var currencySign: String? = null
    @Volatile
    private var format: CurrencyFormat? = null
    @Volatile
    private var decimalFormat: DecimalFormat? = null
    @Volatile
    private var dfs: DecimalFormatSymbols? = null

    @Synchronized
    fun centsToString(cents: Long, format: CurrencyFormat, sign: String): String {
        if (this.format == null || this.format != format || currencySign != sign) {
            this.format = format
            dfs = DecimalFormatSymbols()
            currencySign = sign
            // A prefix sign gets a trailing space and a suffix sign a leading one, so the result
            // reads like "$ 1.50" or "1.50 $".
            if (format.isSymbolSeparatedWithSpace) {
                currencySign = if (format.isSymbolPrefix) {
                    "$currencySign "
                } else {
                    " $currencySign"
                }
            }
            dfs!!.setDecimalSeparator(format.decimalSeparator)
            dfs!!.setGroupingSeparator(format.groupSeparator)
            decimalFormat = DecimalFormat(PATTERN, dfs)
            decimalFormat!!.setMaximumFractionDigits(format.fractions)
            decimalFormat!!.setMinimumFractionDigits(format.fractions)
        }

        // For example, 123456789 cents with two fractions and ',' grouping prints 1,234,567.89.
        val s = decimalFormat!!.format(cents / 100.0)

        return if (format.isSymbolPrefix) {
            currencySign + s
        } else {
            s + currencySign
        }
    }

    companion object {
        private const val CURRENCY_SIGN = "\u00a4"
        private const val PATTERN = "#,###.##"
    }
}
