package com.bralevo.unified.commons.model

/**
 * What the lobby shows of the player at one moment: logged in or not, who, whether a deposit was
 * made, and the balance texts of the header buttons by balance scope.
 */
data class UserState(
    val isLoggedIn: Boolean = false,
    val userName: String = "",
    val userId: String = "",
    val withDeposit: Boolean = false,
    val formattedButtonBalances: Map<String?, String> = emptyMap()
) {
    /**
     * The balance text for [scope]; without one for the scope, the default scope's (null key).
     */
    fun getFormattedButtonBalance(scope: String?): String =
        formattedButtonBalances[scope] ?: formattedButtonBalances[null] ?: ""

    companion object {
        @JvmStatic
        fun loggedOut(): UserState = UserState()
    }
}
