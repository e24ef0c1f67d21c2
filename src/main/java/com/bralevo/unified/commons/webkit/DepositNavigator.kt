package com.bralevo.unified.commons.webkit

/**
 * A screen that opens the deposit (cashier) page.
 */
interface DepositNavigator {
    fun showDeposit()
}
