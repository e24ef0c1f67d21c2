/*
 * Locates, creates, clears and sizes a disk cache folder named picasso-cache under the app's cache
 * directory, with the size derived from the filesystem that holds a given folder.
 */
package com.bralevo.unified.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.StatFs
import com.bralevo.unified.commons.AndroidUtils
import java.io.File

internal object PicassoUtils {
    const val MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024
    const val MAX_DISK_CACHE_SIZE = MIN_DISK_CACHE_SIZE * 10
    const val PICASSO_CACHE = "picasso-cache"

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun calculateDiskCacheSize(dir: File): Long {
        // Example: a 16 GiB volume gives about 327 MiB, clamped to the 50 MiB maximum; a 100 MiB
        // volume gives 2 MiB, raised to the 5 MiB minimum. If StatFs rejects the path, the 5 MiB
        // default stays.
        var size: Long = MIN_DISK_CACHE_SIZE.toLong()
        try {
            val statFs = StatFs(dir.absolutePath)
            // Target 2% of the total space.
            size = statFs.blockCountLong * statFs.blockSizeLong / 50
        } catch (ignored: IllegalArgumentException) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE.toLong()), MIN_DISK_CACHE_SIZE.toLong())
    }

    fun clearCache(context: Context) {
        AndroidUtils.removeDirectory(getCacheDirectory(context))
    }

    fun createDefaultCacheDir(context: Context): File {
        val cache = getCacheDirectory(context)
        if (!cache.exists()) {
            cache.mkdirs()
        }
        return cache
    }

    fun getCacheDirectory(context: Context): File {
        return File(context.applicationContext.cacheDir, PICASSO_CACHE)
    }
}
