/*
 * Works out the app's update status from values served by middleLayer.getUrls. It checks whether
 * the installed version name is the latest, which update URL applies, and whether the Google Play
 * version code is newer than the installed one. The type probes look up the force entry first and
 * the optional entry second, and they rely on getUrl throwing when an entry is missing.
 * checkGooglePlayVersion turns a newer version code into a force or optional exception and hands
 * it to processError. All lookups run on Dispatchers.IO.
 */
package com.bralevo.middle.update

import android.content.Context
import android.content.pm.PackageManager
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

class UrlTemplatesUpdateDelegate(
        middleLayer: MiddleLayer,
        context: Context
) : UpdateDelegate(middleLayer, context) {

    companion object {
        /**
         * The separator is a regex, so the dot is escaped; an unescaped "." would match every
         * character.
         */
        const val REGEX_VERSION_SEPARATOR = "\\."
    }

    // Compares the installed version name with the one from the VERSION url, part by part
    override suspend fun isLatestVersion() = withContext(Dispatchers.IO) {
        val updateUrl = middleLayer.getUrls.getUrl(UrlType.VERSION)
        val aboutInfo = middleLayer.settings.aboutInfo!!
        val version = aboutInfo.versionName

        val versionParts = version.split(REGEX_VERSION_SEPARATOR.toRegex()).toTypedArray()
        val updateParts = updateUrl.split(REGEX_VERSION_SEPARATOR.toRegex()).toTypedArray()

        var latest = true
        // Only the shared prefix is compared, so installed "1.2" against "1.2.1" counts as latest.
        val length = min(versionParts.size, updateParts.size)
        for (i in 0 until length) {
            if (!latest) {
                break
            }

            // A non-numeric part throws NumberFormatException, which propagates to the caller.
            val v = versionParts[i].toInt()
            val u = updateParts[i].toInt()

            // For installed "1.4.2" and remote "1.3.9", 1>=1 continues and 4>3 stops with true;
            // for "1.2" and "1.10", 2<10 gives false.
            latest = v >= u
            if (v > u) {
                break
            }
        }

        latest
    }

    override suspend fun getUpdateUrl(updateType: Int): String = withContext(Dispatchers.IO) {
        // Only 1 selects the force URL; 2 and any other value select UPDATE.
        val urlType = when (updateType) {
            1 -> UrlType.FORCE_UPDATE
            else -> UrlType.UPDATE
        }

        return@withContext middleLayer.getUrls.getUrl(urlType) ?: ""
    }

    // Returns successResult if the url is configured, otherwise getUrl throws
    suspend fun checkUrlExistence(
            urlType: UrlType,
            successResult: Int
    ): Int = withContext(Dispatchers.IO) {
        // The returned value is discarded, and the call serves only to throw when the type is
        // missing.
        middleLayer.getUrls.getUrl(urlType)
        return@withContext successResult
    }

    // 1 - force update, 2 - optional update
    override suspend fun updateType(): Int = withContext(Dispatchers.IO) {
        // When both types exist, force (1) wins; when neither exists, the second exception
        // propagates.
        try {
            checkUrlExistence(UrlType.FORCE_UPDATE, 1)
        } catch (e: Throwable) {
            checkUrlExistence(UrlType.UPDATE, 2)
        }
    }

    // 3 - Google Play force update, 4 - Google Play optional update
    suspend fun googlePlayUpdateType(): Int = withContext(Dispatchers.IO) {
        try {
            checkUrlExistence(UrlType.GOOGLE_PLAY_FORCE_UPDATE_VERSION_CODE, 3)
        } catch (e: Throwable) {
            checkUrlExistence(UrlType.GOOGLE_PLAY_OPTIONAL_UPDATE_VERSION_CODE, 4)
        }
    }

    /**
     * Never returns normally; it throws on every path despite the String return type.
     */
    suspend fun googlePlayUpdateException(): String {
        throw if (googlePlayUpdateType() == 3) {
            UpdateManager.GooglePlayForceUpdateAvailableException()
        } else {
            UpdateManager.GooglePlayOptionalUpdateAvailableException()
        }
    }

    override suspend fun checkGooglePlayVersion(): Unit = withContext(Dispatchers.IO) {
        try {
            val updateType = googlePlayUpdateType()
            val urlType = when (updateType) {
                3 -> UrlType.GOOGLE_PLAY_FORCE_UPDATE_VERSION_CODE
                else -> UrlType.GOOGLE_PLAY_OPTIONAL_UPDATE_VERSION_CODE
            }

            val updateVersion = middleLayer.getUrls.getUrl(urlType)
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val updateVersionCode = updateVersion.toInt()
                Logger.d(
                        "Current version: ${packageInfo.versionCode}, update version: $updateVersion"
                )
                // Equal codes do not trigger an update.
                if (packageInfo.versionCode < updateVersionCode) {
                    googlePlayUpdateException()
                }
            } catch (e: NumberFormatException) {
                // ignored
            } catch (e: PackageManager.NameNotFoundException) {
                // ignored
            }
        } catch (e: Throwable) {
            // Receives lookup failures as well as the update exception thrown inside the inner
            // try.
            processError(e)
        }
    }
}
