package com.bralevo.unified.commons.game

/**
 * Allows to ignore navigation calls
 */
interface NavigationValidator {
    /**
     * @return true if navigation event should be ignored
     */
    fun ignoreNavigation(pageType: String): Boolean
}
