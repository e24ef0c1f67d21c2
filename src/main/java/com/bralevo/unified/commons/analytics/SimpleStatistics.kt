/*
 * Receives screen-open notices; the sub page is null when left out.
 */
package com.bralevo.unified.commons.analytics

interface SimpleStatistics {
    fun onScreenOpened(screenName: String?, subPage: String? = null)
}
