/*
 * Delegates loading of the more-apps list to the middle layer's model.
 */
package com.bralevo.unified

import com.bralevo.middle.model.AppInfo

internal suspend fun MainActivity.fetchMoreApps(): List<AppInfo> {
    return middleLayer.moreAppsModel.getMoreApps(this)
}
