/*
 * Decides whether this app must update, using the error config held by the middle layer's
 * repository. The app counts as outdated only when that config carries the unsupported-version
 * error code and a non-blank update link exists for this package name. In that case
 * checkGooglePlayVersion throws GooglePlayForceUpdateAvailableException, which processError
 * rethrows to the caller.
 */
package com.bralevo.middle.update

import android.content.Context
import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.model.config.DynamicErrorManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExternalJsonUpdateDelegate(
    middleLayer: MiddleLayer,
    context: Context
) : UpdateDelegate(middleLayer, context) {

    override suspend fun updateType(): Int =
        UpdateManager.UPDATE_TYPE_FORCE

    /**
     * Falls back to an empty string when the config, its link map or this package's entry is
     * missing.
     */
    override suspend fun getUpdateUrl(@UpdateManager.UpdateType updateType: Int): String =
        middleLayer.repository.errorConfig?.getLinksForUpdate()?.get(context.packageName) ?: ""

    override suspend fun checkGooglePlayVersion() = withContext(Dispatchers.IO) {
        try {
            if (!isLatestVersion()) {
                throw UpdateManager.GooglePlayForceUpdateAvailableException()
            }
        } catch (e: Throwable) {
            processError(e)
        }
    }

    override suspend fun isLatestVersion(): Boolean = withContext(Dispatchers.IO) {
        val errorConfig = middleLayer.repository.errorConfig
        if (errorConfig != null &&
            errorConfig.code == DynamicErrorManager.Bet365ErrorCodes.JSON_UNSUPPORTED_VERSION_ERROR.errorCode) {
            errorConfig.getLinksForUpdate()?.get(context.packageName).isNullOrBlank()
        } else
            true
    }
}
