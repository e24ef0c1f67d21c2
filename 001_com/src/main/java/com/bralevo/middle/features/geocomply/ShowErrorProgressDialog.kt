package com.bralevo.middle.features.geocomply

context(GeoComplyHelper)
internal suspend fun showErrorProgressDialog() {
    // Throws NullPointerException when errorMessage is null, so set it before calling.
    showLocationProgressDialog(errorMessage!!, lastActivity)
}
