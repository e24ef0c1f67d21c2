/*
 * Shows the location progress dialog through the activity's fragment manager. A null activity or
 * manager skips it.
 */
package com.bralevo.middle.features.geocomply

import androidx.fragment.app.FragmentActivity

internal suspend fun GeoComplyHelper.showLocationProgressDialogInActivity(activity: FragmentActivity?, message: String) {
    activity?.supportFragmentManager?.let { commonDialogs.showLocationProgressDialog(message, it) }
}
