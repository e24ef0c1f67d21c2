/*
 * Reads app lists from the repository's config, marks each app as installed or not through the
 * package manager, and builds download items that point into an app-specific external directory. A
 * listener is registered on the shared DownloadManager at construction and tracks only downloads
 * started through downloadApp. When a tracked download reaches Downloaded, its app is emitted on
 * the shared flow if the model is resumed; otherwise it is queued until onResume drains it.
 * onResume and onPause toggle that gate, so callers should pair them with their lifecycle.
 */
package com.bralevo.middle.moreapps

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import com.bralevo.middle.data.Repository
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.downloadmanager.DownloadItemProvider
import com.bralevo.middle.downloadmanager.DownloadManager
import com.bralevo.middle.downloadmanager.DownloadService
import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.utils.corouatines.onNext
import java.io.File
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class MoreAppsModelImpl(private val repository: Repository) : MoreAppsModel {
    companion object {
        const val DOWNLOADED_APPS_DIRECTORY = "downloaded_apps"
    }

    /**
     * Starts false, so downloads that finish before the first onResume are queued rather than
     * emitted.
     */
    private var isResumed = false
    /**
     * Created with default settings (no replay), so collectors receive only apps emitted after
     * they subscribe.
     */
    private val downloadedAppsSharedFlow = MutableSharedFlow<AppInfo>()
    /**
     * Links each started download to its app. An entry is removed on Downloaded or on failure, so
     * each downloadApp call yields at most one emission.
     */
    private val currentDownloads = HashMap<DownloadItem, AppInfo>()

    // Downloaded apps held back until the model is resumed
    private val delayedInstallations: Queue<AppInfo> = LinkedList<AppInfo>()
    private val downloadServiceListener = object : DownloadService.DownloadServiceListener {
        override fun stateChanged(downloadItem: DownloadItem) {
            // Downloads that other code starts on the same DownloadManager are ignored here.
            if (currentDownloads.containsKey(downloadItem)) {
                when (downloadItem.state) {
                    DownloadItem.State.Downloaded -> {
                        val app = currentDownloads.remove(downloadItem)
                        app?.let { downloadedApp ->
                            if (isResumed) {
                                downloadedAppsSharedFlow.onNext(downloadedApp)
                            } else {
                                delayedInstallations.offer(downloadedApp)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        // A failure only drops tracking; nothing is emitted or queued.
        override fun onFailed(downloadItem: DownloadItem, exception: Exception?) {
            currentDownloads.remove(downloadItem)
        }

        override fun onProgress(downloadItem: DownloadItem) {

        }
    }
    init {
        DownloadManager.get().addListener(downloadServiceListener)
    }

    /**
     * Sets isInstalled on the given AppInfo objects in place instead of returning copies.
     */
    private fun checkInstalledState(context: Context, appInfos: List<AppInfo>) {
        appInfos.forEach { it.isInstalled = isAppInstalled(context, it.applicationId) }
    }

    /**
     * Throws IllegalStateException when the config or its appsInfo is null, whereas
     * getMoreAppsList returns an empty list in that case.
     */
    override suspend fun getMoreApps(context: Context): List<AppInfo> {
        val moreAppsConfig = repository.moreAppsConfig
        val appsInfo = moreAppsConfig?.appsInfo
            ?: throw IllegalStateException("moreAppsConfig is missed")
        checkInstalledState(context, appsInfo)
        return appsInfo
    }

    override suspend fun getMainScreenMoreApps(context: Context): List<AppInfo> {
        // Filters a mutable copy, so the config's list is not changed. Entries with a null or
        // empty applicationId or googlePlayLink are dropped. If every entry is dropped, an empty
        // list is returned rather than an exception thrown.
        repository.moreAppsConfig?.mainScreenAppsInfo?.let {
            it.toMutableList().also {
                it.removeAll {
                    TextUtils.isEmpty(it.applicationId) || TextUtils.isEmpty(it.googlePlayLink)
                }
            }
        }?.let {
            checkInstalledState(context, it)
            return it
        } ?: throw IllegalStateException("moreAppsConfig is missed")
    }

    override fun getMoreAppsList(context: Context): List<AppInfo> {
        val moreAppsConfig = repository.moreAppsConfig
        val appsInfo = moreAppsConfig?.appsInfo
            .orEmpty()
            .also { checkInstalledState(context, it) }
        return appsInfo
    }

    override suspend fun downloadItemForApp(context: Context, appInfo: AppInfo): DownloadItem =
        withContext(Dispatchers.IO) {
            // For a hash of 12345 and a link ending in "/app.apk", the file name is
            // "12345app.apk". The prefix keeps apart links that share a last segment. The link
            // must be non-null because of the !! below.
            val fileHash = "${appInfo.googlePlayLink?.hashCode() ?: 0}"
            val appFileName =
                fileHash + Uri.parse(appInfo.googlePlayLink).lastPathSegment
            val downloadAppsDir =
                File(context.getExternalFilesDir(null), DOWNLOADED_APPS_DIRECTORY)

            if (!downloadAppsDir.exists()) {
                downloadAppsDir.mkdirs()
            }

            val appFile = File(downloadAppsDir, appFileName)
            DownloadItemProvider.instance.forSimpleUrl(appInfo.googlePlayLink!!, appFile)
        }

    /**
     * The map entry is added before the download starts, so any state change reported during
     * download() is already matched.
     */
    override fun downloadApp(app: AppInfo, downloadItem: DownloadItem) {
        currentDownloads[downloadItem] = app
        DownloadManager.get().apply {
            download(downloadItem)
        }
    }

    override val downloadedAppsFlow: Flow<AppInfo>
        get() = downloadedAppsSharedFlow

    /**
     * A package with no launch intent counts as not installed. Otherwise it counts as installed
     * only if at least one default activity resolves.
     */
    private fun isAppInstalled(context: Context, packageName: String): Boolean {
        val appsList: MutableList<ResolveInfo>
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: return false
        appsList = context.packageManager.queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY)
        return appsList.size > 0
    }

    override fun onResume() {
        // The flag is set before draining, so completions arriving afterwards are emitted
        // directly.
        isResumed = true
        runDelayedInstallations()
    }

    private fun runDelayedInstallations() {
        // Emits the queued apps in the order they finished.
        while (!delayedInstallations.isEmpty()) {
            val app = delayedInstallations.poll()
            downloadedAppsSharedFlow.onNext(app!!)
        }
    }

    override fun onPause() {
        isResumed = false
    }
}
