/*
 * Validates the county through the regulation manager only when location checks are enabled, and
 * otherwise does nothing.
 */
package com.bralevo.middle

suspend fun MiddleLayer.validateCounty() {
    if (isLocationCheckEnabled) {
        regulationManager.validateCounty()
    }
}
