/*
 * Mutable holder of game and table amounts, a currency id and Balance entries; setBalance
 * overwrites any entry with the same type.
 */
package com.bralevo.unified.commons.model

class BalanceInfo {
    var gameBalance: Long = 0
    var tableBalance: Long = 0
    var currencyId: String = ""

    val balances: MutableMap<String, Balance> = HashMap()

    fun setBalance(balanceType: String, balance: Balance) {
        balances[balanceType] = balance
    }
}
