package com.bralevo.middle.moreapps

import android.content.Context
import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import kotlinx.coroutines.flow.Flow

interface MoreAppsModel {

    /**
     * Use this method to get list of apps like this: [AppID, Name, Description, Logo, GooglePlayLink]
     * Apps must be shown according to their order in the list.
     */
    suspend fun getMoreApps(context: Context): List<AppInfo>

    /**
     * Use this method to get list of apps to be shown at the main screen of the lobby. Apps must be shown in their order in the list.
     */
    suspend fun getMainScreenMoreApps(context: Context): List<AppInfo>
    fun getMoreAppsList(context: Context): List<AppInfo>

    /**
     * Creates a download item for the link specified in google play link property.
     */
    suspend fun downloadItemForApp(context: Context, appInfo: AppInfo): DownloadItem

    /**
     * Download app specified in downloadItem property.
     */
    fun downloadApp(app: AppInfo, downloadItem: DownloadItem)

    /**
     * Subscribe to this flow to listen for downloaded apps.
     */
    val downloadedAppsFlow: Flow<AppInfo>
    fun onResume()
    fun onPause()
}
