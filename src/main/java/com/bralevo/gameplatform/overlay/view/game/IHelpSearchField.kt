package com.bralevo.gameplatform.overlay.view.game

/**
 * The search field over a game's help page.
 */
interface IHelpSearchField {
    val canHide: Boolean
    fun show()
    fun hide()
    fun onFindResultReceived(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean)
    fun setHelpSearchEventListener(listener: HelpSearchEventListener)
}
