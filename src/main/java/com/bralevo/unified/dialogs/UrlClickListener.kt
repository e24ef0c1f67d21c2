package com.bralevo.unified.dialogs

/**
 * Receives the web links (http/https) tapped in a text handled by CustomMovementMethod.
 */
interface UrlClickListener {
    fun onUrlClicked(url: String)
}
