/*
 * Delegates a check straight to the helper, adding no handling.
 */
package com.bralevo.middle.features.geocomply

class CheckSilent(
    private val helper: GeoComplyHelper,
) {
    suspend fun execute() {
        helper.check()
    }
}
