/*
 * Shows the location progress dialog only while an activity is attached.
 */
package com.bralevo.middle.features.geocomply

internal suspend fun GeoComplyHelper.showProgressIfActivityAttached() {
    lastActivity ?: return
    showLocationProgressDialog()
}
