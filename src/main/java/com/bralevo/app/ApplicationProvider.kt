/*
 * Readiness checks and a restart hook that activities read from the application object.
 */
package com.bralevo.app

import android.app.Activity

interface ApplicationProvider {
    val isMiddleInitialized: Boolean
    fun restartApp(activity: Activity)
    fun configsDownloaded(): Boolean
}
