/*
 * Passes the three URLs unchanged and in the same order to startLoadGameContentConfig.
 */
package com.bralevo.middle

suspend fun MiddleLayer.loadGameContentConfig(loadPhpUrl: String, envUrl: String, contentUrl: String) {
    startLoadGameContentConfig(loadPhpUrl, envUrl, contentUrl)
}
