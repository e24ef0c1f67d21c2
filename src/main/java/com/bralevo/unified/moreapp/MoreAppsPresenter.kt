/*
 * loadApps fetches the app list inside the UI scope and sends it to the view. Taps on an app go
 * through onItemClick, which picks one action. Taps on a progress bar go through onProgressClick,
 * which pauses or restarts the download through the shared DownloadManager.
 */
package com.bralevo.unified.moreapp

import com.bralevo.middle.MiddleLayer
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.commons.AndroidUtils
import com.bralevo.unified.header.HeaderPresenter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the apps of the more-apps config; an installed app opens, a downloaded one installs, any
 * other downloads (from Google Play when its link is a Play link).
 */
class MoreAppsPresenter(
    view: MoreAppsContract.View,
    navigator: MoreAppsContract.Navigator?,
    private val middleLayer: MiddleLayer,
    private val uiScope: CoroutineScope
) : HeaderPresenter<MoreAppsContract.View, MoreAppsContract.Navigator>(view, navigator), MoreAppsContract.Presenter {

    override fun loadApps() {
        uiScope.launch {
            // The view is updated from inside this coroutine, so it runs on the UI scope.
            view.showApps(middleLayer.moreAppsModel.getMoreApps(view.context))
        }
    }

    override fun onItemClick(item: AppInfo, downloadItem: DownloadItem) {
        // The first matching case wins. For example, an installed app whose item is Downloaded
        // only opens, and nothing is installed.
        when {
            item.isInstalled -> navigator?.openExternalApp(item.applicationId)
            downloadItem.state == DownloadItem.State.Downloaded ->
                AndroidUtils.installApplication(downloadItem.files[0] as File?, view.context)
            AndroidUtils.isGooglePlayLink(item.googlePlayLink) ->
                AndroidUtils.openInGooglePlay(view.context, item.googlePlayLink)
            else -> middleLayer.moreAppsModel.downloadApp(item, downloadItem)
        }
    }

    override fun onProgressClick(item: DownloadItem) {
        // Every state other than Paused asks for a pause, including queued and finished items.
        if (item.state == DownloadItem.State.Paused) {
            DownloadManager.get().download(item)
        } else {
            DownloadManager.get().pauseDownload(item)
        }
    }
}
