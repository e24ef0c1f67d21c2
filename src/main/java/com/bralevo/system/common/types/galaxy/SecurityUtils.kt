/*
 * Masks card numbers and session tokens for display, passing null through unchanged.
 */
package com.bralevo.system.common.types.galaxy

object SecurityUtils {

    const val DEFAULT_CARD_LENGTH = 16

    const val DEFAULT_TOKEN_LENGTH = 10

    @JvmStatic
    fun getMaskedCard(card: String?): String? =
        when {
            // A 16-character card keeps four characters at each end, e.g. 1234...3456; any other
            // length prints only its length, such as **12**.
            card != null && card.length == DEFAULT_CARD_LENGTH ->
                card.substring(0, 4) + "..." + card.substring(card.length - 4, card.length)
            card != null -> "**" + card.length + "**"
            else -> card
        }


    @JvmStatic
    fun getMaskedToken(sessionToken: String?): String? =
        when {
            // Tokens of ten or more characters keep three at each end; shorter ones become just
            // ***.
            sessionToken != null && sessionToken.length >= DEFAULT_TOKEN_LENGTH ->
                sessionToken.substring(0, 3) + "***" + sessionToken.substring(sessionToken.length - 3, sessionToken.length)
            sessionToken != null -> "***"
            else -> sessionToken
        }

}
