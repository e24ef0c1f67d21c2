/*
 * Gson-mapped currency formatting settings: separators, fraction digit count, symbol placement and
 * symbol separator. The symbol is read from two keys into two independent fields, and nothing here
 * picks between them.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

data class GameCurrencyFormat(
        @SerializedName("decimalSeparator")
        var decimalSeparator: String,

        @SerializedName("fraction")
        var fraction: Int,

        @SerializedName("groupSeparator")
        var groupSeparator: String,

        @SerializedName("isSymbolPrefix")
        var isSymbolPrefix: Boolean,

        @SerializedName("currencySeparator")
        var currencySeparator: String,

        @SerializedName("sybmol") // misspelled key, kept as is
        var sybmol: String,

        @SerializedName("symbol")
        var symbol: String)
