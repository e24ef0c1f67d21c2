/*
 * Clears the lobby's image cache once for each clear date the server publishes. clearCacheIfNeeded
 * fetches that date on the IO dispatcher. It then has needClearCache compare it with the stored
 * lastClearCacheDate setting. When a clear is due, it saves the new date before calling
 * Lobby.clearImagesCache.
 */
package com.bralevo.middle.update.cache

import androidx.annotation.VisibleForTesting
import com.bralevo.middle.Lobby
import com.bralevo.middle.geturls.GetUrls
import com.bralevo.middle.settings.Settings
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.utils.Logger
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImagesCacheManager(
    private val settings: Settings,
    private val getUrls: GetUrls,
    private val lobby: Lobby
) {

    companion object {
        const val CLEAR_CACHE_DATE_FORMAT = "dd-MM-yyyy"
    }

    suspend fun clearCacheIfNeeded() {
        withContext(Dispatchers.IO) {
            val clearCacheDateString = try {
                getUrls.getUrl(UrlType.CLEAR_CACHE_DATE)
            } catch (throwable: Throwable) {
                Logger.e(throwable)
                ""
            }

            val lastClearCacheDate = settings.getCustomString("lastClearCacheDate")
            if (needClearCache(clearCacheDateString, lastClearCacheDate)) {
                // Saved before clearing, so a later call with the same server date fails the
                // equality check in needClearCache.
                settings.setCustomValue("lastClearCacheDate", clearCacheDateString)

                lobby.clearImagesCache()
            }
        }
    }

    @VisibleForTesting
    fun needClearCache(clearCacheDateString: String?, lastClearCacheDateString: String?): Boolean {
        val clearCacheDate = stringToDate(clearCacheDateString)
        // Shifted one day ahead: a date D parses to midnight at the start of D, so the check
        // already passes from midnight of the day before D onward.
        val today = Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time

        // Do not clear image cache if lastClearCacheDateString was already used.
        return clearCacheDate != null && today.after(clearCacheDate)
                && !(lastClearCacheDateString != null && lastClearCacheDateString == clearCacheDateString)
    }

    private fun stringToDate(stringDate: String?): Date? {
        if (stringDate == null) {
            return null
        }

        val dateFormat: DateFormat = SimpleDateFormat(CLEAR_CACHE_DATE_FORMAT, Locale.getDefault())
        return try {
            dateFormat.parse(stringDate)
        } catch (ignore: ParseException) {
            // Text that does not fit dd-MM-yyyy gives null, which needClearCache treats as no
            // clear due.
            null
        }
    }
}
