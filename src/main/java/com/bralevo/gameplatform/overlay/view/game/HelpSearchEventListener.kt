package com.bralevo.gameplatform.overlay.view.game

/**
 * Where the help search field sends what the player asks: find a text, step through the matches,
 * clear them.
 */
interface HelpSearchEventListener {
    fun findText(text: String)
    fun findNext()
    fun findPrevious()
    fun clearMatches()
}
