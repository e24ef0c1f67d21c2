/*
 * Cold flow that turns each upstream app into its download item through the more-apps model and
 * emits the items in upstream order, doing this work again on every collection.
 */
package com.bralevo.unified

import com.bralevo.middle.downloadmanager.DownloadItem
import com.bralevo.middle.model.AppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreAppsDownloadFlow(
    private val upstream: Flow<*>,
    private val activity: MainActivity
) : Flow<DownloadItem> {
    override suspend fun collect(
        downstream: FlowCollector<DownloadItem>
    ) {
        with(activity) {
            upstream.collect {
                with(middleLayer) {
                    val downloadItem = moreAppsModel.downloadItemForApp(
                        activity,
                        it as AppInfo
                    )
                    // The emit happens inside the upstream collector, so upstream waits until
                    // downstream has handled each item.
                    downstream.emit(downloadItem)
                }
            }
        }
    }

}
