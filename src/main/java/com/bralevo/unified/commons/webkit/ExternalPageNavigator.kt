package com.bralevo.unified.commons.webkit

/**
 * A screen that opens external pages.
 */
interface ExternalPageNavigator {
    fun openUrl(pageParams: ExternalPageParams, noHeader: Boolean)
}
