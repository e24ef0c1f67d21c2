/*
 * Suspending MiddleLayer extension that hands configurable-URL loading to getUrls.
 */
package com.bralevo.middle

suspend fun MiddleLayer.loadConfigurableUrls() {
    getUrls.loadConfigurableUrls()
}
