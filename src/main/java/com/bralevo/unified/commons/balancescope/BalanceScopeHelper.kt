/*
 * Keeps one process-wide balance scope for the current screen in a state flow that starts as
 * UNSPECIFIED_BALANCE and is exposed read-only.
 */
package com.bralevo.unified.commons.balancescope

import com.bralevo.unified.utils.corouatines.onNext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

object BalanceScopeHelper {

    const val UNSPECIFIED_BALANCE = "UNSPECIFIED_BALANCE"

    private val balanceScopeStateFlow: MutableStateFlow<String> = MutableStateFlow(UNSPECIFIED_BALANCE)

    val balanceScopeFlow: Flow<String>
        get() = balanceScopeStateFlow

    var currentScreen: String? = null

    val currentBalanceScope: String?
        get() = balanceScopeStateFlow.value.takeIf { it != UNSPECIFIED_BALANCE }

    fun updateBalanceScope(
        screen: String?,
        balanceScopes: HashMap<String, String>,
        ) {
        BalanceScopeHelper.currentScreen = screen
        // A null screen, or one missing from the map, resets the scope to UNSPECIFIED_BALANCE,
        // which currentBalanceScope reports as null.
        balanceScopeStateFlow.onNext(balanceScopes[screen] ?: UNSPECIFIED_BALANCE)
    }

}
