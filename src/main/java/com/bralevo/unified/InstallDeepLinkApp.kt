/*
 * Acts on a deep-linked app: it fetches the app's download item on the IO dispatcher, then opens,
 * installs, sends to Google Play or downloads it, and shows the more-apps screen.
 */
package com.bralevo.unified

import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.utils.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.installDeepLinkApp(app: AppInfo) {
    try {
        val downloadItem = withContext(Dispatchers.IO + Job()) {
            middleLayer.moreAppsModel.downloadItemForApp(this@installDeepLinkApp, app)
        }
        when {
            // Branches are checked in order, so an installed app is opened even when its download
            // has finished.
            app.isInstalled -> openExternalApp(app.applicationId)
            // Only the first downloaded file is handed to the installer.
            downloadItem.state == DownloadItem.State.Downloaded ->
                AndroidUtils.installApplication(downloadItem.files[0], this@installDeepLinkApp)

            app.googlePlayLink.let { it != null && AndroidUtils.isGooglePlayLink(it) } -> {
                AndroidUtils.openInGooglePlay(this@installDeepLinkApp, app.googlePlayLink)
            }

            else -> {
                val diMdl = middleLayer.moreAppsModel
                diMdl.downloadApp(app, downloadItem)
            }
        }
        // Reached after any branch that completes without throwing.
        showMoreAppsScreen()
    } catch (e: Throwable) {
        if (e is CancellationException) throw CancellationException(
            "Cancellation of " + Thread.currentThread().stackTrace[2].className,
            e
        )
        else Logger.error(MainActivity.TAG, e)
    }
}
