/*
 * Has jsonAdapter process JSON through this MiddleLayer's fileLoader, as a suspending call.
 */
package com.bralevo.middle

suspend fun MiddleLayer.processJson() {
    jsonAdapter.processJson(fileLoader)
}
