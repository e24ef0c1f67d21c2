/*
 * Decides whether the licensee's configured splash video must be fetched and, if so, returns a
 * download item that writes to a fixed file in internal storage; otherwise it returns null.
 */
package com.bralevo.unified.splashscreen

import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.unified.commons.utils.AppPreferences

import java.io.File

internal suspend fun SplashScreenPresenter.findSplashVideoDownload(): DownloadItem? {
    // проверка на наличие в конфиге splash_video_url
    val splashVideoUrl = middleLayer.repository.configs.licenseeSettings.splashVideoUrl
    val storedSplashVideoUrl = AppPreferences.instance(context).splashVideoUrl
    val storedFile = File(context.filesDir, "splash_video.mp4")
    // A download is needed when the config has a URL and nothing is stored, the stored URL differs
    // ignoring case, or the file is missing.
    if (!splashVideoUrl.isNullOrBlank()
            && (storedSplashVideoUrl.isNullOrBlank()
                    || !storedSplashVideoUrl.equals(splashVideoUrl, true)
                    || !storedFile.exists())
    ) {
        AppPreferences.instance(context).splashVideoUrl = splashVideoUrl
        // The old file is deleted first, so the download starts from an empty target.
        if (storedFile.exists()) {
            storedFile.delete()
        }
        return DownloadItemProvider.instance.forSimpleUrl(
                splashVideoUrl,
                storedFile
        )
    }
    // Null is also returned when the config has no URL; any stored file is then kept.
    return null
}
