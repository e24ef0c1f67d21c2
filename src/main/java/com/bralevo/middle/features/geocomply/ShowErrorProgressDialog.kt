/*
 * Shows the progress dialog with the stored error message and throws if that message is null.
 */
package com.bralevo.middle.features.geocomply

internal suspend fun GeoComplyHelper.showErrorProgressDialog() {
    showLocationProgressDialog(errorMessage!!, lastActivity)
}
