/*
 * Suspending MiddleLayer extension that hands the image-cache check to updateManager.
 */
package com.bralevo.middle

suspend fun MiddleLayer.checkImagesCache() {
    updateManager.checkImagesCache()
}
