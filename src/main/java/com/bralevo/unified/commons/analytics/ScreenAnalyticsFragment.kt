/*
 * Implemented by fragments that are told when their screen opens.
 */
package com.bralevo.unified.commons.analytics

interface ScreenAnalyticsFragment {
    fun onScreenOpened()
}
