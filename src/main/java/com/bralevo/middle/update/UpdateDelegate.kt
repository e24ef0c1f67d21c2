/*
 * Base for update strategies: subclasses report the update type, URL and version status, while
 * processError filters failures raised by their checks.
 */
package com.bralevo.middle.update

import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.geturls.GetUrls

abstract class UpdateDelegate(
    var middleLayer: MiddleLayer,
    var context: Context
) {
    /**
     * Swallows GetUrls failures for an empty IMS list or no connection, so the check ends quietly;
     * every other throwable is rethrown unchanged.
     */
    fun processError(t: Throwable) {
        if (t is GetUrls.GetUrlsException) {
            when (t.error) {
                GetUrls.Error.IMS_LIST_IS_EMPTY,
                GetUrls.Error.NO_CONNECTION -> return
                else -> throw t
            }
        } else
            throw t
    }

    abstract suspend fun updateType(): Int

    abstract suspend fun getUpdateUrl(@UpdateManager.UpdateType updateType: Int): String

    abstract suspend fun checkGooglePlayVersion()

    abstract suspend fun isLatestVersion(): Boolean
}
