/*
 * Describes how a currency amount is laid out (the separators, where the symbol sits and whether a
 * space follows it, and the number of fraction digits), with value equality and hashing over all
 * five fields.
 */
package com.bralevo.unified.commons.model

import com.google.gson.annotations.SerializedName

/**
 * Setters are private, so values come only from Gson filling the fields by the serialized names.
 */
class CurrencyFormat {
    /**
     * Gson builds the object through the no-argument constructor, so any key missing from the JSON
     * leaves that field at its default.
     */
    @SerializedName("groupSeparator")
    var groupSeparator: Char = '\u0000'
        private set

    @SerializedName("decimalSeparator")
    var decimalSeparator: Char = '\u0000'
        private set

    @SerializedName("isSymbolPrefix")
    var isSymbolPrefix: Boolean = false
        private set

    @SerializedName("fractions")
    var fractions: Int = 0
        private set

    /**
     * Reads the JSON key without the "is" prefix that the Kotlin property name carries.
     */
    @SerializedName("symbolSeparatedWithSpace")
    var isSymbolSeparatedWithSpace: Boolean = false
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Exact class match, so a subclass instance never equals a CurrencyFormat.
        if (o == null || CurrencyFormat::class.java != o.javaClass) return false

        val that = o as CurrencyFormat

        return decimalSeparator == that.decimalSeparator &&
            fractions == that.fractions &&
            groupSeparator == that.groupSeparator &&
            isSymbolPrefix == that.isSymbolPrefix &&
            isSymbolSeparatedWithSpace == that.isSymbolSeparatedWithSpace
    }

    override fun hashCode(): Int {
        // Folds the same five fields that equals compares, multiplying by 31 at each step, so
        // equal formats always hash alike; fractions is added directly because it is already an
        // Int.
        var result = groupSeparator.hashCode()
        result = 31 * result + decimalSeparator.hashCode()
        result = 31 * result + isSymbolPrefix.hashCode()
        result = 31 * result + fractions
        result = 31 * result + isSymbolSeparatedWithSpace.hashCode()
        return result
    }
}
