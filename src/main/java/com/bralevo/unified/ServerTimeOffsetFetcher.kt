/*
 * Suspends on the activity's umsService to obtain the server's ServerTimeOffsetInfo.
 */
package com.bralevo.unified

import com.bralevo.unified.commons.model.servertime.ServerTimeOffsetInfo

class ServerTimeOffsetFetcher(private val activity: BaseActivity) {
    suspend fun fetch(): ServerTimeOffsetInfo = activity.umsService.getServerTimeOffset()
}
