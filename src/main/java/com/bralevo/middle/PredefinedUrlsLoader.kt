/*
 * Loads the middle layer's predefined URLs by delegating to its getUrls.
 */
package com.bralevo.middle

internal class PredefinedUrlsLoader(private val middleLayer: MiddleLayer) {

    /**
     * Loads predefined urls
     */
    suspend fun load() {
        middleLayer.getUrls.loadPredefinedUrls()
    }
}
